/*
 * View binding for the order detail layout, whose root must be a ConstraintLayout and which
 * exposes no child views. inflate creates the view, attaches it if asked, and then calls bind,
 * which rejects null and casts the root.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import orders.OrderLayouts;

public final class ActivityOrderDetailBinding {
  private final ConstraintLayout rootView;

  private ActivityOrderDetailBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflated root, not the parent, is returned. A
    // non-null parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(OrderLayouts.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOrderDetailBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityOrderDetailBinding((ConstraintLayout) rootView);
  }
}
