/*
 * Wraps the inflated product detail activity layout, whose root must be a ConstraintLayout, and
 * exposes only that root. Both inflate methods inflate without attaching, add the view to the
 * parent when asked, then pass it to bind(), which checks for null and casts.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.productdetail.ProductDetailLayouts;

public final class ActivityProductDetailBinding {
    private final ConstraintLayout root;

    private ActivityProductDetailBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ActivityProductDetailBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No child views are looked up here; a root of any other class fails with
        // ClassCastException.
        return new ActivityProductDetailBinding((ConstraintLayout) view);
    }

    public static ActivityProductDetailBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static ActivityProductDetailBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ProductDetailLayouts.activity_product_detail, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws;
        // inflate(LayoutInflater) avoids this by passing null and false.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
