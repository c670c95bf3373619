/*
 * Holds typed references to the four required child views of the delivery-time item layout, so
 * callers reach them without repeated lookups. inflate builds the layout and hands its root to
 * bind, or a caller can pass an already-inflated root to bind directly. bind checks the children
 * in a fixed order and stops at the first one missing. Once built, the fields are final and point
 * into that one view tree.
 */
package app.cart.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cart5.CartLayoutIds;
import app.cart5.CartViewIds;
import androidx.viewbinding.ViewBindings;

public final class DeliveryTimeItemBinding {
  /**
   * Private, so the root is reached only through getRoot; bind casts the root to ConstraintLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgArrow;

  public final ImageView imgDeliveryType;

  public final AppCompatTextView txtDeliveryDate;

  public final AppCompatTextView txtPickTime;

  private DeliveryTimeItemBinding(ConstraintLayout rootView,
      ImageView imgArrow, ImageView imgDeliveryType,
      AppCompatTextView txtDeliveryDate, AppCompatTextView txtPickTime) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgDeliveryType = imgDeliveryType;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtPickTime = txtPickTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeliveryTimeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from the parent
    // without adding the view; the view is added by the next step only when asked.
    View root = inflater.inflate(CartLayoutIds.item_edit_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeliveryTimeItemBinding bind(View rootView) {
    // id always holds the view being looked up, so a failure reports the missing one.
    int id = CartViewIds.imgArrow;
    missingId: {
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = CartViewIds.imgDeliveryType;
      ImageView imgDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryType == null) {
        break missingId;
      }

      id = CartViewIds.txtDeliveryDate;
      AppCompatTextView txtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDate == null) {
        break missingId;
      }

      id = CartViewIds.txtPickTime;
      AppCompatTextView txtPickTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPickTime == null) {
        break missingId;
      }

      return new DeliveryTimeItemBinding((ConstraintLayout) rootView, imgArrow, imgDeliveryType,
          txtDeliveryDate, txtPickTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
