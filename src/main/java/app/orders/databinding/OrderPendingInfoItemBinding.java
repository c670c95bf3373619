/*
 * Binds a list item whose root LinearLayoutCompat holds one required OrderInfoLoadingView,
 * inflated from OrderLayouts.item_order_pending_info. inflate creates the tree and passes it to
 * bind, which builds the binding only when that child is found, so orderInfoLoadingView is never
 * null in a returned instance.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.norvilio.reg.spid35app.style.uicomponent.orderInfoLoding.OrderInfoLoadingView;

import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderPendingInfoItemBinding {
  /**
   * Root of the item, returned as is by getRoot.
   */
  private final LinearLayoutCompat rootView;

  public final OrderInfoLoadingView orderInfoLoadingView;

  private OrderPendingInfoItemBinding(LinearLayoutCompat rootView,
      OrderInfoLoadingView orderInfoLoadingView) {
    this.rootView = rootView;
    this.orderInfoLoadingView = orderInfoLoadingView;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without attaching and added to parent only when attachToParent is true; a
   * null parent then makes addView throw.
   */
  public static OrderPendingInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.item_order_pending_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderPendingInfoItemBinding bind(View rootView) {
    // A missing required child leaves the block with its ID.
    int id;
    missingId: {
      id = OrderViewIds.orderInfoLoading;
      OrderInfoLoadingView orderInfoLoadingView = (OrderInfoLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLoadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new OrderPendingInfoItemBinding((LinearLayoutCompat) rootView, orderInfoLoadingView);
    }
    // With one lookup, id here is always OrderViewIds.orderInfoLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
