/*
 * Binds a ConstraintLayout root that must contain a child ImageView with the id imageView, and
 * throws a NullPointerException naming that id if the child is absent.
 */
package app.cart.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cart5.CartViewIds;

public final class ImageViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageView;

    private ImageViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = CartViewIds.imageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Requires the root itself to be a ConstraintLayout; a root of another class throws
            // ClassCastException.
            return new ImageViewBinding((ConstraintLayout) rootView, imageView);
        }
        // Reports a missing view the same way as the other bindings, with the id's resource name
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
