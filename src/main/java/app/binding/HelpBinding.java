/*
 * Gives typed access to the help screen: a toolbar header, an options container, a screen
 * notification view and five text views. Callers get an instance from inflate, which builds the
 * layout without attaching it and then calls bind, or from bind on an existing view. bind checks
 * eight IDs in turn, wrapping the header in a BackToolbarBinding, and builds the object only when
 * all are present. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import androidx.viewbinding.ViewBindings;

public final class HelpBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackToolbarBinding header;

    @NonNull
    public final LinearLayoutCompat optionsLayout;

    @NonNull
    public final ScreenNotificationViewImpl screenNotification;

    @NonNull
    public final AppCompatTextView contactEmailText;

    @NonNull
    public final AppCompatTextView contactPhoneText;

    @NonNull
    public final AppCompatTextView contactWhatsappText;

    @NonNull
    public final AppCompatTextView tvFaqs;

    @NonNull
    public final AppCompatTextView tvHelpCenter;

    /**
     * The parameters faqsText and helpCenterText fill tvFaqs and tvHelpCenter. All five text-view
     * parameters share one type, so bind must pass them in exactly this order, or views would be
     * swapped without a compile error.
     */
    private HelpBinding(@NonNull ConstraintLayout rootView, @NonNull BackToolbarBinding header,
            @NonNull LinearLayoutCompat optionsLayout,
            @NonNull ScreenNotificationViewImpl screenNotification,
            @NonNull AppCompatTextView contactEmailText,
            @NonNull AppCompatTextView contactPhoneText,
            @NonNull AppCompatTextView contactWhatsappText,
            @NonNull AppCompatTextView faqsText, @NonNull AppCompatTextView helpCenterText) {
        this.rootView = rootView;
        this.header = header;
        this.optionsLayout = optionsLayout;
        this.screenNotification = screenNotification;
        this.contactEmailText = contactEmailText;
        this.contactPhoneText = contactPhoneText;
        this.contactWhatsappText = contactWhatsappText;
        this.tvFaqs = faqsText;
        this.tvHelpCenter = helpCenterText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here lets the parent supply layout parameters without adding the view. The
        // manual addView below requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so leaving the block through any break leaves id on
        // the view that was not found. The code after the block turns that ID into a name.
        missingId: {
            id = ViewIds.headerHelp;
            // The header is looked up without a cast because it is only passed to
            // BackToolbarBinding.bind. It is resolved first, so a missing header is the one
            // reported even if other views are missing too.
            View headerHelp = ViewBindings.findChildViewById(rootView, id);
            if (headerHelp == null) {
                break missingId;
            }
            BackToolbarBinding header = BackToolbarBinding.bind(headerHelp);

            id = ViewIds.options_layout;
            LinearLayoutCompat optionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = ViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = ViewIds.tvContactEmail;
            AppCompatTextView contactEmailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contactEmailText == null) {
                break missingId;
            }

            id = ViewIds.tvContactPhone;
            AppCompatTextView contactPhoneText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contactPhoneText == null) {
                break missingId;
            }

            id = ViewIds.tvContactWhatsapp;
            AppCompatTextView contactWhatsappText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contactWhatsappText == null) {
                break missingId;
            }

            id = ViewIds.tvFaqs;
            AppCompatTextView faqsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (faqsText == null) {
                break missingId;
            }

            id = ViewIds.tvHelpCenter;
            AppCompatTextView helpCenterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (helpCenterText == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed. A root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view message.
            return new HelpBinding((ConstraintLayout) rootView, header, optionsLayout,
                    screenNotification, contactEmailText, contactPhoneText, contactWhatsappText,
                    faqsText, helpCenterText);
        }
        // For example, if tvFaqs is absent, id equals ViewIds.tvFaqs at this point, and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
