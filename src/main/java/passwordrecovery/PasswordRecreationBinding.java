/*
 * Gives typed access to the views of the password recreation layout. These are two password inputs
 * with their TextInputLayouts, four PasswordValidatorComponentViewImp views, a message text, a
 * next button and a back-toolbar header. inflate builds LayoutIds.fragment_password_recreation,
 * adds it to a parent if asked, and calls bind. bind looks up twelve children in a fixed order,
 * casts each one, and builds the instance only when all are present. The first missing child ends
 * binding with a NullPointerException naming that id's resource.
 */
package passwordrecovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding2.BackToolbarBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Instances exist only after all twelve lookups in bind succeed, so no public field is ever null.
 */
public final class PasswordRecreationBinding { public final AppCompatButton nextButton;
    public final ConstraintLayout container;
    /**
     * passwordInput and repeatPasswordInput are edit fields. passwordLayout and
     * repeatPasswordLayout are the TextInputLayouts found under tilPassword and tilRepeatPassword.
     */
    public final TextInputEditText passwordInput;
    public final TextInputEditText repeatPasswordInput;
    public final BackToolbarBinding header;
    /**
     * The four validator fields share one type and differ only by the id they were found under:
     * pvMayus, pvMinMax, pvMinus and pvNumber, in that order.
     */
    public final PasswordValidatorComponentViewImp uppercaseValidator;
    public final PasswordValidatorComponentViewImp lengthValidator;
    public final PasswordValidatorComponentViewImp minusValidator;
    public final PasswordValidatorComponentViewImp numberValidator;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout repeatPasswordLayout;
    /**
     * Private root, exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView messageText;
    private PasswordRecreationBinding(ConstraintLayout rootView, AppCompatButton nextButton, ConstraintLayout container, TextInputEditText passwordInput, TextInputEditText repeatPasswordInput, BackToolbarBinding header, PasswordValidatorComponentViewImp uppercaseValidator, PasswordValidatorComponentViewImp lengthValidator, PasswordValidatorComponentViewImp minusValidator, PasswordValidatorComponentViewImp numberValidator, TextInputLayout passwordLayout, TextInputLayout repeatPasswordLayout, AppCompatTextView messageText)
    {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.container = container;
        this.passwordInput = passwordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.header = header;
        this.uppercaseValidator = uppercaseValidator;
        this.lengthValidator = lengthValidator;
        this.minusValidator = minusValidator;
        this.numberValidator = numberValidator;
        this.passwordLayout = passwordLayout;
        this.repeatPasswordLayout = repeatPasswordLayout;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PasswordRecreationBinding bind(View rootView)
    {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each lookup that finds no view leaves the block with the missing id.
        missingId:
        {
            // EmailInputBinding also uses btnNext, containerScrollView and tvMessage. Each binding
            // searches only its own root, so the shared ids do not clash.
            id = ViewIds.btnNext;
            AppCompatButton nextButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missingId;

            id = ViewIds.containerScrollView;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = ViewIds.etPassword;
            TextInputEditText passwordInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) break missingId;

            id = ViewIds.etRepeatPassword;
            TextInputEditText repeatPasswordInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordInput == null) break missingId;

            id = ViewIds.headerRecreation;
            View headerRecreation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerRecreation == null) break missingId;
            // Only the header's presence is checked here. BackToolbarBinding.bind binds its inner
            // views.
            BackToolbarBinding header = BackToolbarBinding.bind(headerRecreation);

            // Suppose pvMinMax is absent. The lookups from btnNext through pvMayus have already
            // succeeded, id equals ViewIds.pvMinMax at the break, and the message names that
            // resource.
            id = ViewIds.pvMayus;
            PasswordValidatorComponentViewImp uppercaseValidator = (PasswordValidatorComponentViewImp) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (uppercaseValidator == null) break missingId;

            id = ViewIds.pvMinMax;
            PasswordValidatorComponentViewImp lengthValidator = (PasswordValidatorComponentViewImp) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lengthValidator == null) break missingId;

            id = ViewIds.pvMinus;
            PasswordValidatorComponentViewImp minusValidator = (PasswordValidatorComponentViewImp) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (minusValidator == null) break missingId;

            id = ViewIds.pvNumber;
            PasswordValidatorComponentViewImp numberValidator = (PasswordValidatorComponentViewImp) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (numberValidator == null) break missingId;

            id = ViewIds.tilPassword;
            TextInputLayout passwordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) break missingId;

            id = ViewIds.tilRepeatPassword;
            TextInputLayout repeatPasswordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordLayout == null) break missingId;

            id = ViewIds.tvMessage;
            AppCompatTextView messageText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) break missingId;

            // The root is cast only after all twelve lookups succeed. A missing child is reported
            // before a wrong root type.
            return new PasswordRecreationBinding((ConstraintLayout) rootView, nextButton, container, passwordInput, repeatPasswordInput, header, uppercaseValidator, lengthValidator, minusValidator, numberValidator, passwordLayout, repeatPasswordLayout, messageText);
        }
        // getResourceName turns the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static PasswordRecreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_password_recreation, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
