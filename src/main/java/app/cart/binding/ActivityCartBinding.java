/*
 * Wraps the root ConstraintLayout of the activity_cart layout and binds no child views; inflate
 * builds the view tree and bind casts its root.
 */
package app.cart.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cart5.CartLayoutIds;

public final class ActivityCartBinding {

    private final ConstraintLayout rootView;

    private ActivityCartBinding(
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityCartBinding bind(@NonNull View rootView) {
        // This explicit check makes a null root fail here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityCartBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching happens separately below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(CartLayoutIds.activity_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
