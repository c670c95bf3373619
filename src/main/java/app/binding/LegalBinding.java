/*
 * Binds the fragment_legal layout, holding its header, its options container, three text entries
 * and a notification view in final fields. inflate creates the tree without attaching it, adds it
 * to the parent only when asked, and hands its root to bind. bind finds each child in a fixed
 * order, wraps the included header in a BackToolbarBinding, and stops at the first missing id to
 * throw a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import androidx.viewbinding.ViewBindings;
import app.databinding2.BackToolbarBinding;
import app.resources.ids.R;

public final class LegalBinding {
    private final ConstraintLayout root;

    public final BackToolbarBinding headerLegal;

    public final LinearLayoutCompat optionsLayout;

    public final AppCompatTextView privacyPoliciesTv;

    public final ScreenNotificationViewImpl screenNotification;

    public final AppCompatTextView termsConditionsTv;

    /**
     * Filled from the constructor parameter contestsTv, which bind finds under the layout id
     * tvContests.
     */
    public final AppCompatTextView tvContests;

    private LegalBinding(ConstraintLayout root, BackToolbarBinding headerLegal,
            LinearLayoutCompat optionsLayout, AppCompatTextView privacyPoliciesTv,
            ScreenNotificationViewImpl screenNotification, AppCompatTextView termsConditionsTv,
            AppCompatTextView contestsTv) {
        this.root = root;

        this.headerLegal = headerLegal;

        this.optionsLayout = optionsLayout;

        this.privacyPoliciesTv = privacyPoliciesTv;

        this.screenNotification = screenNotification;

        this.termsConditionsTv = termsConditionsTv;

        this.tvContests = contestsTv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LegalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_legal, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LegalBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id is reassigned before each lookup, so after a break it still names the view that was
        // not found.
        missingId: {
            id = R.id.headerLegal;
            View headerLegal = ViewBindings.findChildViewById(rootView, id);
            if (headerLegal == null) {
                break missingId;
            }
            // Built straight away from the header root; if a later lookup fails, this binding is
            // dropped and the method throws instead.
            BackToolbarBinding headerLegalBinding = BackToolbarBinding.bind(headerLegal);

            id = R.id.options_layout;
            LinearLayoutCompat optionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.privacy_policies_tv;
            AppCompatTextView privacyPoliciesTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyPoliciesTv == null) {
                break missingId;
            }

            id = R.id.screenNotification;
            // The cast requires the view under screenNotification to be a
            // ScreenNotificationViewImpl; another type throws ClassCastException rather than the
            // missing-view error.
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = R.id.terms_conditions_tv;
            AppCompatTextView termsConditionsTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsTv == null) {
                break missingId;
            }

            id = R.id.tvContests;
            AppCompatTextView contestsTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contestsTv == null) {
                break missingId;
            }

            // All six children were found, so every field is non-null; the root cast fails if the
            // layout's top element is not a ConstraintLayout.
            return new LegalBinding((ConstraintLayout) rootView, headerLegalBinding, optionsLayout,
                    privacyPoliciesTv, screenNotification, termsConditionsTv, contestsTv);
        }
        // getResourceName gives the full name of the missing id, for example one ending in
        // id/privacy_policies_tv when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
