/*
 * Wraps the root of the password recovery activity layout, which exposes no child views. inflate
 * builds LayoutIds.activity_password_recovery and passes it to bind, which only checks for null
 * and casts the root.
 */
package passwordrecovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;

/**
 * The only state is the root returned by getRoot.
 */
public final class PasswordRecoveryBinding { private final ConstraintLayout rootView;
    private PasswordRecoveryBinding(ConstraintLayout rootView)
    {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PasswordRecoveryBinding bind(View rootView)
    {
        // No child is looked up, so a null root is the only case checked. A root that is not a
        // ConstraintLayout fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PasswordRecoveryBinding((ConstraintLayout) rootView);
    }

    /**
     * Uses a null parent with no attaching, so addView is never reached.
     */
    public static PasswordRecoveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordRecoveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.activity_password_recovery, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }
        // The bound object refers only to the root inflated just above.
        return bind(view);
    }
}
