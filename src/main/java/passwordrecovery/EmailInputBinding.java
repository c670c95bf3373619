/*
 * Gives typed access to the views of the email input layout. inflate builds
 * LayoutIds.fragment_email_input, adds it to a parent if asked, and passes it to bind. bind looks
 * up eight required children by id, wraps the header in a BackToolbarBinding, and stores the
 * results in final fields. The first child not found ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package passwordrecovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding2.BackToolbarBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Created only through bind, so every public field is non-null once an instance exists.
 */
public final class EmailInputBinding { public final AppCompatButton nextButton;
    /**
     * Found under the id containerScrollView but typed as a ConstraintLayout. The ScrollView
     * itself is the scrollView field.
     */
    public final ConstraintLayout containerLayout;
    public final AppCompatAutoCompleteTextView emailInput;
    public final BackToolbarBinding header;
    public final ScreenNotificationViewImpl screenNotification;
    public final ScrollView scrollView;
    public final TextInputLayout emailLayout;
    /**
     * Private root returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView messageText;
    private EmailInputBinding(ConstraintLayout rootView, AppCompatButton nextButton, ConstraintLayout containerLayout, AppCompatAutoCompleteTextView emailInput, BackToolbarBinding header, ScreenNotificationViewImpl screenNotification, ScrollView scrollView, TextInputLayout emailLayout, AppCompatTextView messageText)
    {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.containerLayout = containerLayout;
        this.emailInput = emailInput;
        this.header = header;
        this.screenNotification = screenNotification;
        this.scrollView = scrollView;
        this.emailLayout = emailLayout;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmailInputBinding bind(View rootView)
    {
        // Tracks the id being looked up, so the code after the block can name the one that was
        // missing.
        int id;
        // Each lookup that finds no view leaves the block with the missing id.
        missingId:
        {
            // Lookups run in this order and stop at the first null. Only the first absent view is
            // reported.
            id = ViewIds.btnNext;
            AppCompatButton nextButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missingId;

            id = ViewIds.containerScrollView;
            ConstraintLayout containerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) break missingId;

            id = ViewIds.etEmailAddress;
            AppCompatAutoCompleteTextView emailInput = (AppCompatAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) break missingId;

            id = ViewIds.headerEmailInput;
            View headerEmailInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerEmailInput == null) break missingId;
            // Only the header's presence is checked here. Its inner views are bound by
            // BackToolbarBinding.bind.
            BackToolbarBinding header = BackToolbarBinding.bind(headerEmailInput);

            id = ViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) break missingId;

            id = ViewIds.scrollView2;
            ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = ViewIds.tilEmail;
            TextInputLayout emailLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) break missingId;

            id = ViewIds.tvMessage;
            AppCompatTextView messageText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) break missingId;

            // The root is cast only here, after all eight lookups succeed. A missing child is
            // therefore reported before a root that is not a ConstraintLayout fails the cast.
            return new EmailInputBinding((ConstraintLayout) rootView, nextButton, containerLayout, emailInput, header, screenNotification, scrollView, emailLayout, messageText);
        }
        // id still holds the failed lookup's value. For example, it is ViewIds.tilEmail if that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static EmailInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_email_input, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs on the inflated view whether or not it was added to parent.
        return bind(view);
    }
}
