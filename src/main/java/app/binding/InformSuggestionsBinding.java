/*
 * Binds the fragment_inform_suggestions layout: it resolves 26 required children plus a nested
 * BackToolbarBinding, and holds them in final fields for the screen that drives them. The
 * one-argument inflate delegates to the three-argument form, which inflates the layout, attaches
 * it only on request and then calls bind. bind searches for every id in a fixed order inside a
 * labelled block, converts the included header into its own binding, and casts the root to
 * ConstraintLayout. The first id that cannot be found ends the search and becomes the subject of a
 * NullPointerException, so the layout and this class must keep the same ids and view types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import androidx.viewbinding.ViewBindings;
import app.databinding2.BackToolbarBinding;
import app.resources.ids.R;

public final class InformSuggestionsBinding {
    /**
     * Private, exposed only through getRoot; it is the view handed to bind, so the layout's top
     * element must be a ConstraintLayout or the cast in bind fails.
     */
    private final ConstraintLayout root;

    public final LinearLayoutCompat appFallenLy;

    public final TextView appFallenOption;

    public final TextView charactersLeftTv;

    public final FrameLayout comboBox;

    public final TextView giveSuggestionOption;

    /**
     * Holds a binding object rather than a view, built in bind from the view found under
     * headerSuggestions, so its children are reached through this field's own members.
     */
    public final BackToolbarBinding headerSuggestions;

    public final EditText howToImproveEt;

    public final LinearLayoutCompat loadProblemsLy;

    public final TextView loadProblemsOption;

    public final LinearLayoutCompat loadSpeedProblemsLy;

    public final TextView loadSpeedProblemsOption;

    public final TextView optionSelectedTv;

    public final LinearLayoutCompat optionsLy;

    public final LinearLayoutCompat otherErrorsLy;

    public final TextView otherErrorsOption;

    /**
     * Typed as a plain TextView because bind casts the found view to TextView, so callers only get
     * TextView methods unless they cast again.
     */
    public final TextView problemExpTitleEt;

    /**
     * Resolved as ScreenNotificationViewImpl, so the view in the layout under screenNotification
     * must be that class or a subclass, or bind throws ClassCastException.
     */
    public final ScreenNotificationViewImpl screenNotification;

    public final AppCompatButton sendSuggestionBtn;

    public final LinearLayoutCompat suggestionLy;

    public final TextView textView2;

    public final ImageView tickAppFallen;

    public final ImageView tickLoadProblem;

    public final ImageView tickLoadSpeedProblems;

    public final ImageView tickOtherErrors;

    public final ImageView tickSuggestion;

    public final LinearLayoutCompat userInputLy;

    /**
     * Reached only from bind, after every lookup has succeeded, so none of the stored references
     * is null.
     */
    private InformSuggestionsBinding(ConstraintLayout root, LinearLayoutCompat appFallenLy,
            TextView appFallenOption, TextView charactersLeftTv, FrameLayout comboBox,
            TextView giveSuggestionOption, BackToolbarBinding headerSuggestions,
            EditText howToImproveEt, LinearLayoutCompat loadProblemsLy, TextView loadProblemsOption,
            LinearLayoutCompat loadSpeedProblemsLy, TextView loadSpeedProblemsOption,
            TextView optionSelectedTv, LinearLayoutCompat optionsLy,
            LinearLayoutCompat otherErrorsLy, TextView otherErrorsOption,
            TextView problemExpTitleEt, ScreenNotificationViewImpl screenNotification,
            AppCompatButton sendSuggestionBtn, LinearLayoutCompat suggestionLy, TextView textView2,
            ImageView tickAppFallen, ImageView tickLoadProblem, ImageView tickLoadSpeedProblems,
            ImageView tickOtherErrors, ImageView tickSuggestion, LinearLayoutCompat userInputLy) {
        this.root = root;

        this.appFallenLy = appFallenLy;

        this.appFallenOption = appFallenOption;

        this.charactersLeftTv = charactersLeftTv;

        this.comboBox = comboBox;

        this.giveSuggestionOption = giveSuggestionOption;

        this.headerSuggestions = headerSuggestions;

        this.howToImproveEt = howToImproveEt;

        this.loadProblemsLy = loadProblemsLy;

        this.loadProblemsOption = loadProblemsOption;

        this.loadSpeedProblemsLy = loadSpeedProblemsLy;

        this.loadSpeedProblemsOption = loadSpeedProblemsOption;

        this.optionSelectedTv = optionSelectedTv;

        this.optionsLy = optionsLy;

        this.otherErrorsLy = otherErrorsLy;

        this.otherErrorsOption = otherErrorsOption;

        this.problemExpTitleEt = problemExpTitleEt;

        this.screenNotification = screenNotification;

        this.sendSuggestionBtn = sendSuggestionBtn;

        this.suggestionLy = suggestionLy;

        this.textView2 = textView2;

        this.tickAppFallen = tickAppFallen;

        this.tickLoadProblem = tickLoadProblem;

        this.tickLoadSpeedProblems = tickLoadSpeedProblems;

        this.tickOtherErrors = tickOtherErrors;

        this.tickSuggestion = tickSuggestion;

        this.userInputLy = userInputLy;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment; without a container the inflater cannot build
     * layout parameters for the root, so the caller must add it to a parent itself.
     */
    public static InformSuggestionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InformSuggestionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root that bind
        // expects, not the parent container.
        View root = inflater.inflate(R.layout.fragment_inform_suggestions, parent, false);
        if (attachToParent) {
            // Attaching after inflation still returns the layout root; a true flag with a null
            // parent throws NullPointerException here, and the one-argument overload never passes
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static InformSuggestionsBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Every step below sets id before its lookup, so leaving the block through break keeps the
        // id of the first missing view for the error message after it.
        missingId: {
            id = R.id.app_fallen_ly;
            LinearLayoutCompat appFallenLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (appFallenLy == null) {
                break missingId;
            }

            id = R.id.app_fallen_option;
            TextView appFallenOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appFallenOption == null) {
                break missingId;
            }

            id = R.id.characters_left_tv;
            TextView charactersLeftTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (charactersLeftTv == null) {
                break missingId;
            }

            id = R.id.combo_box;
            FrameLayout comboBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (comboBox == null) {
                break missingId;
            }

            id = R.id.give_suggestion_option;
            TextView giveSuggestionOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giveSuggestionOption == null) {
                break missingId;
            }

            id = R.id.headerSuggestions;
            // Kept as a plain View because it is not stored directly; only the binding built from
            // it reaches the constructor.
            View headerSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (headerSuggestions == null) {
                break missingId;
            }
            // Header binding is built as soon as its root is found, before the remaining lookups;
            // if a later view is missing, this object is discarded and bind still throws.
            BackToolbarBinding headerSuggestionsBinding = BackToolbarBinding.bind(headerSuggestions);

            id = R.id.how_to_improve_et;
            EditText howToImproveEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (howToImproveEt == null) {
                break missingId;
            }

            id = R.id.load_problems_ly;
            LinearLayoutCompat loadProblemsLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (loadProblemsLy == null) {
                break missingId;
            }

            id = R.id.load_problems_option;
            TextView loadProblemsOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadProblemsOption == null) {
                break missingId;
            }

            id = R.id.load_speed_problems_ly;
            LinearLayoutCompat loadSpeedProblemsLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (loadSpeedProblemsLy == null) {
                break missingId;
            }

            id = R.id.load_speed_problems_option;
            TextView loadSpeedProblemsOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadSpeedProblemsOption == null) {
                break missingId;
            }

            id = R.id.option_selected_tv;
            TextView optionSelectedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionSelectedTv == null) {
                break missingId;
            }

            id = R.id.options_ly;
            LinearLayoutCompat optionsLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (optionsLy == null) {
                break missingId;
            }

            id = R.id.other_errors_ly;
            LinearLayoutCompat otherErrorsLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (otherErrorsLy == null) {
                break missingId;
            }

            id = R.id.other_errors_option;
            TextView otherErrorsOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (otherErrorsOption == null) {
                break missingId;
            }

            id = R.id.problem_exp_title_et;
            TextView problemExpTitleEt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (problemExpTitleEt == null) {
                break missingId;
            }

            id = R.id.screenNotification;
            // findChildViewById returns a View, and the cast to the custom notification class
            // fails with ClassCastException when the id points at another view type, which is not
            // the missing-id path.
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = R.id.send_suggestion_btn;
            AppCompatButton sendSuggestionBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (sendSuggestionBtn == null) {
                break missingId;
            }

            id = R.id.suggestion_ly;
            LinearLayoutCompat suggestionLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (suggestionLy == null) {
                break missingId;
            }

            id = R.id.textView2;
            // Looked up under the same id as its field name, so a layout rename must be mirrored
            // here and in the field.
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tick_app_fallen;
            ImageView tickAppFallen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tickAppFallen == null) {
                break missingId;
            }

            id = R.id.tick_load_problem;
            ImageView tickLoadProblem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tickLoadProblem == null) {
                break missingId;
            }

            id = R.id.tick_load_speed_problems;
            ImageView tickLoadSpeedProblems = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tickLoadSpeedProblems == null) {
                break missingId;
            }

            id = R.id.tick_other_errors;
            ImageView tickOtherErrors = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tickOtherErrors == null) {
                break missingId;
            }

            id = R.id.tick_suggestion;
            ImageView tickSuggestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tickSuggestion == null) {
                break missingId;
            }

            id = R.id.user_input_ly;
            LinearLayoutCompat userInputLy = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (userInputLy == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order; several
            // share a type such as TextView or LinearLayoutCompat, so swapping two of them
            // compiles but wires the wrong views.
            return new InformSuggestionsBinding((ConstraintLayout) rootView, appFallenLy,
                    appFallenOption, charactersLeftTv, comboBox, giveSuggestionOption,
                    headerSuggestionsBinding, howToImproveEt, loadProblemsLy, loadProblemsOption,
                    loadSpeedProblemsLy, loadSpeedProblemsOption, optionSelectedTv, optionsLy,
                    otherErrorsLy, otherErrorsOption, problemExpTitleEt, screenNotification,
                    sendSuggestionBtn, suggestionLy, textView2, tickAppFallen, tickLoadProblem,
                    tickLoadSpeedProblems, tickOtherErrors, tickSuggestion, userInputLy);
        }
        // Turns the numeric id into its full resource name, so the message reads like Missing
        // required view with ID: followed by a package-qualified id such as the one for combo_box
        // when that view is the first absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
