/*
 * Gives typed access to the views of the code revalidation layout. inflate builds the layout from
 * LayoutIds.fragment_code_revalidation, adds it to a parent if asked, and hands it to bind. bind
 * looks up each required child by id, casts it to its expected type, wraps the header view in a
 * BackToolbarBinding, and stores the results in final fields of a new instance. The first child
 * not found stops binding with a NullPointerException naming that id's resource.
 */
package passwordrecovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding2.BackToolbarBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Instances come only from bind, which has checked every looked-up view for null before the
 * private constructor runs. The fields are final, so they stay tied to one inflated tree.
 */
public final class CodeRevalidationBinding { public final Barrier resendBarrier;
    public final AppCompatButton resendButton;
    public final CodeValidatorViewImpl codeValidator;
    public final BackToolbarBinding header;
    public final AppCompatImageView bombIcon;
    public final AppCompatImageView countdownBackground;
    /**
     * Holds the same object as rootView, because bind casts the root once and passes it for both
     * parameters.
     */
    public final ConstraintLayout layout;
    /**
     * Kept private and exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ScreenNotificationViewImpl screenNotification;
    public final AppCompatTextView codeSentText;
    public final AppCompatTextView codeReceivedText;
    public final AppCompatTextView enterCodeText;
    public final AppCompatTextView triesText;
    public final AppCompatTextView countdownText;
    private CodeRevalidationBinding(ConstraintLayout rootView, Barrier resendBarrier, AppCompatButton resendButton, CodeValidatorViewImpl codeValidator, BackToolbarBinding header, AppCompatImageView bombIcon, AppCompatImageView countdownBackground, ConstraintLayout layout, ScreenNotificationViewImpl screenNotification, AppCompatTextView codeSentText, AppCompatTextView codeReceivedText, AppCompatTextView enterCodeText, AppCompatTextView triesText, AppCompatTextView countdownText)
    {
        this.rootView = rootView;
        this.resendBarrier = resendBarrier;
        this.resendButton = resendButton;
        this.codeValidator = codeValidator;
        this.header = header;
        this.bombIcon = bombIcon;
        this.countdownBackground = countdownBackground;
        this.layout = layout;
        this.screenNotification = screenNotification;
        this.codeSentText = codeSentText;
        this.codeReceivedText = codeReceivedText;
        this.enterCodeText = enterCodeText;
        this.triesText = triesText;
        this.countdownText = countdownText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CodeRevalidationBinding bind(View rootView)
    {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each lookup that finds no view leaves the block with the missing id.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null, so when several views are
            // absent only the first in this order is reported. A view of the wrong type fails its
            // cast with a ClassCastException instead.
            id = ViewIds.barrierResendCode;
            Barrier resendBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resendBarrier == null) break missingId;

            id = ViewIds.btnResend;
            AppCompatButton resendButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) break missingId;

            id = ViewIds.codeValidator;
            CodeValidatorViewImpl codeValidator = (CodeValidatorViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeValidator == null) break missingId;

            id = ViewIds.headerCodeRevalidation;
            // The header is fetched as a plain View and checked only for presence. Its own
            // children are bound by BackToolbarBinding.bind, not by this method.
            View headerCodeRevalidation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerCodeRevalidation == null) break missingId;
            BackToolbarBinding header = BackToolbarBinding.bind(headerCodeRevalidation);

            id = ViewIds.ivBomb;
            AppCompatImageView bombIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bombIcon == null) break missingId;

            id = ViewIds.ivCountdownBackground;
            AppCompatImageView countdownBackground = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countdownBackground == null) break missingId;

            // The root itself is the layout, so no lookup is made. This cast runs after the six
            // lookups above, so a view missing among those is reported before a root of the wrong
            // type.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) break missingId;

            id = ViewIds.tvCodeHasBeenSent;
            AppCompatTextView codeSentText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeSentText == null) break missingId;

            id = ViewIds.tvCodeReceived;
            AppCompatTextView codeReceivedText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeReceivedText == null) break missingId;

            id = ViewIds.tvEnterCode;
            AppCompatTextView enterCodeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (enterCodeText == null) break missingId;

            id = ViewIds.tvPasswordRecoveryTries;
            AppCompatTextView triesText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (triesText == null) break missingId;

            id = ViewIds.tvValidationCodeCountdown;
            AppCompatTextView countdownText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) break missingId;

            // layout is passed twice, once as the root and once as the layout field.
            return new CodeRevalidationBinding(layout, resendBarrier, resendButton, codeValidator, header, bombIcon, countdownBackground, layout, screenNotification, codeSentText, codeReceivedText, enterCodeText, triesText, countdownText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so the message shows a readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);

        // Binding either returns a fully populated object or throws. It never returns a partial
        // one or null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. With false,
     * parent may be null.
     */
    public static CodeRevalidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent without adding
        // the view. Adding is done by hand below.
        View view = inflater.inflate(LayoutIds.fragment_code_revalidation, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional addView, and any exception it throws goes straight to the
        // caller.
        return bind(view);
    }
}
