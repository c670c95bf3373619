/*
 * Binds the fragment_settings layout, exposing the settings container, the header binding, a
 * notification view, a spacer, the biometric switch and three text views as final fields. inflate
 * creates the tree with attachToRoot false, attaches it by hand when asked, then calls bind. bind
 * resolves the children in a fixed order, turns the included header into a BackToolbarBinding, and
 * returns an instance only when all eight are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find, so the ids and view types here must match the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBindings;
import app.databinding2.BackToolbarBinding;
import app.resources.ids.R;

public final class SettingsBinding {
    private final ConstraintLayout root;

    public final LinearLayoutCompat containerSettings;

    public final BackToolbarBinding headerSettings;

    public final ScreenNotificationViewImpl screenNotification;

    /**
     * Filled from the view with id space1; the field name and layout id differ, so a rename has to
     * change the lookup in bind.
     */
    public final Space space;

    /**
     * Filled from id swBiometric and cast to SwitchMaterial, so the layout must use that switch
     * class or bind throws ClassCastException.
     */
    public final SwitchMaterial biometricSwitch;

    public final AppCompatTextView biometricDescriptionTv;

    public final AppCompatTextView biometricTitleTv;

    public final AppCompatTextView securityTitleTv;

    private SettingsBinding(ConstraintLayout root, LinearLayoutCompat containerSettings,
            BackToolbarBinding headerSettings, ScreenNotificationViewImpl screenNotification,
            Space space, SwitchMaterial biometricSwitch, AppCompatTextView biometricDescriptionTv,
            AppCompatTextView biometricTitleTv, AppCompatTextView securityTitleTv) {
        this.root = root;

        this.containerSettings = containerSettings;

        this.headerSettings = headerSettings;

        this.screenNotification = screenNotification;

        this.space = space;

        this.biometricSwitch = biometricSwitch;

        this.biometricDescriptionTv = biometricDescriptionTv;

        this.biometricTitleTv = biometricTitleTv;

        this.securityTitleTv = securityTitleTv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the inflated root instead of the parent; a non-null parent
        // still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each step stores its id before the search, so a break leaves id set to the first child
        // that is absent.
        missingId: {
            id = R.id.containerSettings;
            LinearLayoutCompat containerSettings = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (containerSettings == null) {
                break missingId;
            }

            id = R.id.headerSettings;
            View headerSettings = ViewBindings.findChildViewById(rootView, id);
            if (headerSettings == null) {
                break missingId;
            }
            // The header binding is created before the later lookups; a failure after this point
            // discards it and ends in the exception below.
            BackToolbarBinding headerSettingsBinding = BackToolbarBinding.bind(headerSettings);

            id = R.id.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = R.id.space1;
            // The cast expects the Space class imported from androidx.legacy, so a Space from
            // another package in the layout fails with ClassCastException.
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.swBiometric;
            SwitchMaterial biometricSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (biometricSwitch == null) {
                break missingId;
            }

            id = R.id.tvBiometricDescription;
            AppCompatTextView biometricDescriptionTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (biometricDescriptionTv == null) {
                break missingId;
            }

            id = R.id.tvBiometricTitle;
            AppCompatTextView biometricTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (biometricTitleTv == null) {
                break missingId;
            }

            id = R.id.tvSecurityTitle;
            AppCompatTextView securityTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (securityTitleTv == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; the three AppCompatTextView values share a
            // type, so swapping them would compile but bind the wrong text views.
            return new SettingsBinding((ConstraintLayout) rootView, containerSettings,
                    headerSettingsBinding, screenNotification, space, biometricSwitch,
                    biometricDescriptionTv, biometricTitleTv, securityTitleTv);
        }
        // Resolves the numeric id to its full resource name, e.g. a message ending in
        // id/swBiometric when the switch is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
