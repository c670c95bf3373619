/*
 * Binds the delivery-time editing layout: it inflates or accepts a ConstraintLayout root, finds
 * five required children and wraps two of them, the toolbar header and the store-closed block, in
 * their own nested bindings. Lookups run in a fixed order, and the first missing view aborts
 * binding with a NullPointerException naming that view's resource. A nested binding's bind runs
 * before the later lookups, so its failure surfaces before theirs.
 */
package app.cart.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart5.CartLayoutIds;
import app.cart5.CartViewIds;
import app.databinding2.BackToolbarBinding;
import app.databinding2.StoreClosedBinding;
import androidx.viewbinding.ViewBindings;

public final class EditDeliveryTimeBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  /**
   * An included layout exposed as its own binding rather than a raw view, so its children are
   * reached through this object.
   */
  public final BackToolbarBinding headerEditTime;

  public final RecyclerView rvDeliveryTypes;

  public final StoreClosedBinding scnNotifWindowsError;

  public final AppCompatTextView txtSelectTime;

  private EditDeliveryTimeBinding(ConstraintLayout rootView,
      Barrier barrier, BackToolbarBinding headerEditTime,
      RecyclerView rvDeliveryTypes, StoreClosedBinding scnNotifWindowsError,
      AppCompatTextView txtSelectTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.headerEditTime = headerEditTime;
    this.rvDeliveryTypes = rvDeliveryTypes;
    this.scnNotifWindowsError = scnNotifWindowsError;
    this.txtSelectTime = txtSelectTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditDeliveryTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CartLayoutIds.fragment_edit_delivery_time, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here; with
    // false it may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditDeliveryTimeBinding bind(View rootView) {
    // id always holds the view being looked up, so a failure reports the missing one.
    int id = CartViewIds.barrier;
    missingId: {
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = CartViewIds.headerEditTime;
      View headerEditTime = ViewBindings.findChildViewById(rootView, id);
      if (headerEditTime == null) {
        break missingId;
      }
      // The included root is bound at once, so any failure in this nested bind surfaces here,
      // before rvDeliveryTypes is checked.
      BackToolbarBinding binding_headerEditTime = BackToolbarBinding.bind(headerEditTime);

      id = CartViewIds.rvDeliveryTypes;
      RecyclerView rvDeliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryTypes == null) {
        break missingId;
      }

      id = CartViewIds.scnNotifWindowsError;
      View scnNotifWindowsError = ViewBindings.findChildViewById(rootView, id);
      if (scnNotifWindowsError == null) {
        break missingId;
      }
      StoreClosedBinding binding_scnNotifWindowsError = StoreClosedBinding.bind(scnNotifWindowsError);

      id = CartViewIds.txtSelectTime;
      AppCompatTextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTime == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the cast requires the root to be a
      // ConstraintLayout.
      return new EditDeliveryTimeBinding((ConstraintLayout) rootView, barrier, binding_headerEditTime,
          rvDeliveryTypes, binding_scnNotifWindowsError, txtSelectTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
