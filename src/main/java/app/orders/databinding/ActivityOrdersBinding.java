/*
 * View binding for the orders layout, whose root is a ConstraintLayout with no child views
 * exposed. Both inflate overloads end in bind, which rejects a null view and casts the root to
 * ConstraintLayout.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import orders.OrderLayouts;

public final class ActivityOrdersBinding {
  private final ConstraintLayout rootView;

  private ActivityOrdersBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityOrdersBinding inflate(LayoutInflater inflater) {
    // With a null parent, the view is inflated without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.activity_orders, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOrdersBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOrdersBinding((ConstraintLayout) rootView);
  }
}
