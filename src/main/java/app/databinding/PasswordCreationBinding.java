/*
 * Gathers the password creation screen's views under one root into typed public fields. These are
 * the next button, three consent checkboxes with their rows and texts, two password inputs with
 * their input layouts, four password validator components, a screen notification view, a scroll
 * container, a banner layout and a header wrapped in its own binding. inflate builds the screen
 * from its layout resource and passes the new root to bind. bind looks up each ID in a fixed
 * order, wraps the header through BackToolbarBinding.bind, and constructs the binding only after
 * every lookup succeeds. If a view is absent, bind throws a NullPointerException naming that ID
 * and no binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BackToolbarBinding;
import app.resources5.IdResources;
import app.resources5.LayoutResources;
import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Class with view configuration into password creation screen. */
public final class PasswordCreationBinding {
    /**
     * Root ConstraintLayout returned by getRoot; bind casts the view it receives to this type.
     */
    private final ConstraintLayout rootView;
    /** Creation Next button. */
    @NonNull
    public final AppCompatButton btnNext;
    /** Banner boolean newsletter. */
    @NonNull
    public final AppCompatCheckBox checkboxNewsletter;
    /** Banner boolean privacy policies. */
    @NonNull
    public final AppCompatCheckBox checkboxPrivacyPolicies;
    /** Banner boolean term and conditions. */
    @NonNull
    public final AppCompatCheckBox checkboxTermsConditions;
    /** Banner and fragment container. */
    @NonNull
    public final ConstraintLayout containerScrollView;
    /** Edit text password. */
    @NonNull
    public final TextInputEditText etPassword;
    /** Edit text repeat password. */
    @NonNull
    public final TextInputEditText etRepeatPassword;
    /** Creation header toolbar. */
    @NonNull
    public final BackToolbarBinding headerPasswordCreation;
    /** Term layout and conditions banner. */
    @NonNull
    public final LinearLayoutCompat llTermAndConditionsBanner;
    /** Component Boolean newsletter . */
    @NonNull
    public final LinearLayoutCompat lytNewsletter;
    /** Component Boolean private policies. */
    @NonNull
    public final LinearLayoutCompat lytPrivacyPolicies;
    /** Banner Boolean term and conditions. */
    @NonNull
    public final LinearLayoutCompat lytTermAndConditions;
    /** Password validate majus characters. */
    @NonNull
    public final PasswordValidatorComponentViewImp pvMayus;
    /** Password validate max and min characters. */
    @NonNull
    public final PasswordValidatorComponentViewImp pvMinMax;
    /** Password validate min characters. */
    @NonNull
    public final PasswordValidatorComponentViewImp pvMinus;
    /** Password validate number characters. */
    @NonNull
    public final PasswordValidatorComponentViewImp pvNumber;
    /** View error. */
    @NonNull
    public final ScreenNotificationViewImpl screenNotificationFulllogin;
    /** Text Input Layout of password. */
    @NonNull
    public final TextInputLayout tilPassword;
    /** Text Input Layout of repeat password. */
    @NonNull
    public final TextInputLayout tilRepeatPassword;
    /** In screen text newsletter. */
    @NonNull
    public final AppCompatTextView tvNewsletter;
    /** In screen text privacy policies. */
    @NonNull
    public final AppCompatTextView tvPrivacyPolicies;
    /** In screen text terms and conditions. */
    @NonNull
    public final AppCompatTextView tvTermAndConditions;

    /**
     * Only bind calls this. Several parameters share a type, among them three checkboxes, two
     * TextInputEditText, two TextInputLayout, four validator components, four LinearLayoutCompat
     * and three text views. The call in bind must keep this exact order, since a swap compiles and
     * silently points a field at the wrong view.
     */
    private PasswordCreationBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatButton btnNext,
            @NonNull final AppCompatCheckBox checkboxNewsletter,
            @NonNull final AppCompatCheckBox checkboxPrivacyPolicies,
            @NonNull final AppCompatCheckBox checkboxTermsConditions,
            @NonNull final ConstraintLayout containerScrollView,
            @NonNull final TextInputEditText etPassword,
            @NonNull final TextInputEditText etRepeatPassword,
            @NonNull final BackToolbarBinding headerPasswordCreation,
            @NonNull final LinearLayoutCompat llTermAndConditionsBanner,
            @NonNull final LinearLayoutCompat lytNewsletter,
            @NonNull final LinearLayoutCompat lytPrivacyPolicies,
            @NonNull final LinearLayoutCompat lytTermAndConditions,
            @NonNull final PasswordValidatorComponentViewImp pvMayus,
            @NonNull final PasswordValidatorComponentViewImp pvMinMax,
            @NonNull final PasswordValidatorComponentViewImp pvMinus,
            @NonNull final PasswordValidatorComponentViewImp pvNumber,
            @NonNull final ScreenNotificationViewImpl screenNotificationFulllogin,
            @NonNull final TextInputLayout tilPassword,
            @NonNull final TextInputLayout tilRepeatPassword,
            @NonNull final AppCompatTextView tvNewsletter,
            @NonNull final AppCompatTextView tvPrivacyPolicies,
            @NonNull final AppCompatTextView tvTermAndConditions
    ) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.checkboxNewsletter = checkboxNewsletter;
        this.checkboxPrivacyPolicies = checkboxPrivacyPolicies;
        this.checkboxTermsConditions = checkboxTermsConditions;
        this.containerScrollView = containerScrollView;
        this.etPassword = etPassword;
        this.etRepeatPassword = etRepeatPassword;
        // Stores the nested binding built in bind, not the raw header view found by ID.
        this.headerPasswordCreation = headerPasswordCreation;
        this.llTermAndConditionsBanner = llTermAndConditionsBanner;
        this.lytNewsletter = lytNewsletter;
        this.lytPrivacyPolicies = lytPrivacyPolicies;
        this.lytTermAndConditions = lytTermAndConditions;
        this.pvMayus = pvMayus;
        this.pvMinMax = pvMinMax;
        this.pvMinus = pvMinus;
        this.pvNumber = pvNumber;
        this.screenNotificationFulllogin = screenNotificationFulllogin;
        this.tilPassword = tilPassword;
        this.tilRepeatPassword = tilRepeatPassword;
        this.tvNewsletter = tvNewsletter;
        this.tvPrivacyPolicies = tvPrivacyPolicies;
        this.tvTermAndConditions = tvTermAndConditions;
    }

    /**
     * Returns the very view bind received, so it is the same object the caller inflated or passed
     * in.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Get the content of the layout with identifier.
     *
     * @param rootView is a Content of views.
     */
    @NonNull
    public static PasswordCreationBinding bind(@NonNull final View rootView) {
        // Holds the last ID assigned before a break; the exception below reports it.
        int id;
        // Any null lookup breaks out here and falls through to the exception. Checks run in a
        // fixed sequence, so when several views are absent only the earliest is named: if pvMinus
        // and tvNewsletter are both missing, the message names pvMinus.
        missingId: {
            id = app.resources5.IdResources.btnNext;
            // findChildViewById looks only below rootView and yields null when rootView is not a
            // ViewGroup, so such a root fails at this first step.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = IdResources.checkboxNewsletter;
            AppCompatCheckBox checkboxNewsletter = ViewBindings.findChildViewById(rootView, id);
            if (checkboxNewsletter == null) {
                break missingId;
            }

            id = IdResources.checkboxPrivacyPolicies;
            AppCompatCheckBox checkboxPrivacyPolicies = ViewBindings.findChildViewById(rootView, id);
            if (checkboxPrivacyPolicies == null) {
                break missingId;
            }

            id = IdResources.checkboxTermsConditions;
            AppCompatCheckBox checkboxTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (checkboxTermsConditions == null) {
                break missingId;
            }

            id = IdResources.containerScrollView;
            ConstraintLayout containerScrollView = ViewBindings.findChildViewById(rootView, id);
            if (containerScrollView == null) {
                break missingId;
            }

            id = IdResources.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = IdResources.etRepeatPassword;
            TextInputEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (etRepeatPassword == null) {
                break missingId;
            }

            id = IdResources.headerPasswordCreation;
            // The header is fetched as a plain View because it is handed to its own binding class
            // below rather than stored directly.
            View headerPasswordCreation = ViewBindings.findChildViewById(rootView, id);
            if (headerPasswordCreation == null) {
                break missingId;
            }
            // The nested bind runs as soon as the header is found, before the remaining lookups.
            // If a later view is missing, this nested binding is discarded along with everything
            // else. Anything BackToolbarBinding.bind throws is not caught here and leaves this
            // method unchanged.
            BackToolbarBinding binding_headerPasswordCreation = BackToolbarBinding.bind(headerPasswordCreation);

            id = IdResources.ll_term_and_conditions_banner;
            LinearLayoutCompat llTermAndConditionsBanner = ViewBindings.findChildViewById(rootView, id);
            if (llTermAndConditionsBanner == null) {
                break missingId;
            }

            id = IdResources.lytNewsletter;
            LinearLayoutCompat lytNewsletter = ViewBindings.findChildViewById(rootView, id);
            if (lytNewsletter == null) {
                break missingId;
            }

            id = IdResources.lytPrivacyPolicies;
            LinearLayoutCompat lytPrivacyPolicies = ViewBindings.findChildViewById(rootView, id);
            if (lytPrivacyPolicies == null) {
                break missingId;
            }

            id = IdResources.lytTermAndConditions;
            LinearLayoutCompat lytTermAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (lytTermAndConditions == null) {
                break missingId;
            }

            id = IdResources.pvMayus;
            PasswordValidatorComponentViewImp pvMayus = ViewBindings.findChildViewById(rootView, id);
            if (pvMayus == null) {
                break missingId;
            }

            id = IdResources.pvMinMax;
            PasswordValidatorComponentViewImp pvMinMax = ViewBindings.findChildViewById(rootView, id);
            if (pvMinMax == null) {
                break missingId;
            }

            id = IdResources.pvMinus;
            PasswordValidatorComponentViewImp pvMinus = ViewBindings.findChildViewById(rootView, id);
            if (pvMinus == null) {
                break missingId;
            }

            id = IdResources.pvNumber;
            PasswordValidatorComponentViewImp pvNumber = ViewBindings.findChildViewById(rootView, id);
            if (pvNumber == null) {
                break missingId;
            }

            id = IdResources.screenNotificationFulllogin;
            ScreenNotificationViewImpl screenNotificationFulllogin = ViewBindings.findChildViewById(rootView, id);
            if (screenNotificationFulllogin == null) {
                break missingId;
            }

            id = IdResources.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = IdResources.tilRepeatPassword;
            TextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilRepeatPassword == null) {
                break missingId;
            }

            id = IdResources.tvNewsletter;
            AppCompatTextView tvNewsletter = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsletter == null) {
                break missingId;
            }

            id = IdResources.tvPrivacyPolicies;
            AppCompatTextView tvPrivacyPolicies = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicies == null) {
                break missingId;
            }

            id = IdResources.tvTermAndConditions;
            AppCompatTextView tvTermAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermAndConditions == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException only after all lookups have passed. The header argument is the
            // nested binding, matching the constructor's BackToolbarBinding parameter.
            return new PasswordCreationBinding((ConstraintLayout) rootView, btnNext, checkboxNewsletter,
                    checkboxPrivacyPolicies, checkboxTermsConditions, containerScrollView, etPassword,
                    etRepeatPassword, binding_headerPasswordCreation, llTermAndConditionsBanner,
                    lytNewsletter, lytPrivacyPolicies, lytTermAndConditions, pvMayus, pvMinMax,
                    pvMinus, pvNumber, screenNotificationFulllogin, tilPassword, tilRepeatPassword,
                    tvNewsletter, tvPrivacyPolicies, tvTermAndConditions);
        }
        // getResourceName gives the ID in "package:type/entry" form, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers receive either a binding with every
        // field set or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Get the inflated view.
     *
     * @param inflater Inflater.
     */
    @NonNull
    public static PasswordCreationBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the new screen root instead of
        // the parent, so bind searches the screen's own tree. When parent is non-null it still
        // supplies layout parameters for the root.
        View root = inflater.inflate(LayoutResources.fragment_password_creation, parent, false);
        // When attachToParent is true, parent must be non-null; the root is added as the parent's
        // last child before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws while the root is already
        // inside parent.
        return bind(root);
    }
}
