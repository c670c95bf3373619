/*
 * Looks up an image view and two text views under the root of cart_summary_item and keeps typed
 * references to them. bind visits the ids in a fixed order inside a labeled block, and the first
 * missing view breaks out of it. The code after the block turns the id still held in id into its
 * resource name for the exception message. inflate creates the tree and calls bind.
 */
package app.cart.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.cart5.CartLayoutIds;
import app.cart5.CartViewIds;

public final class CartSummaryItemBinding {

    private final LinearLayoutCompat rootView;

    public final AppCompatImageView imgCard;

    public final AppCompatTextView tvPaymentSystem;

    public final AppCompatTextView tvPrice;

    private CartSummaryItemBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView imgCard,
            @NonNull AppCompatTextView tvPaymentSystem,
            @NonNull AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.imgCard = imgCard;
        this.tvPaymentSystem = tvPaymentSystem;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static CartSummaryItemBinding bind(@NonNull View rootView) {
        // Declared outside the block so that the last assigned id survives the break and names the
        // missing view.
        int id;
        missingId:
        {
            id = CartViewIds.imgCard;
            // A view that has this id but a different class fails here with ClassCastException,
            // not with the missing-view error.
            AppCompatImageView imgCard = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = CartViewIds.tvPaymentSystem;
            AppCompatTextView tvPaymentSystem = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentSystem == null) {
                break missingId;
            }

            id = CartViewIds.tvPrice;
            AppCompatTextView tvPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root is cast to LinearLayoutCompat.
            return new CartSummaryItemBinding((LinearLayoutCompat) rootView, imgCard,
                    tvPaymentSystem, tvPrice);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CartSummaryItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(CartLayoutIds.cart_summary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
