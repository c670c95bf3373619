/*
 * Binds a list item whose root LinearLayoutCompat holds one required OrderInCourseView, inflated
 * from OrderLayouts.item_order_in_course_v2. inflate creates the tree and hands it to bind, which
 * returns a binding only when that child exists, so the single public field is then never null.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.norvilio.reg.spid35app.style.uicomponent.orderInCourseV2.OrderInCourseView;

import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderInCourseItemBinding {
  /**
   * Root of the item, returned as is by getRoot.
   */
  private final LinearLayoutCompat rootView;

  public final OrderInCourseView orderInCourseView;

  private OrderInCourseItemBinding(LinearLayoutCompat rootView,
      OrderInCourseView orderInCourseView) {
    this.rootView = rootView;
    this.orderInCourseView = orderInCourseView;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true; parent
   * must then be non-null.
   */
  public static OrderInCourseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.item_order_in_course_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderInCourseItemBinding bind(View rootView) {
    // A missing required child leaves the block with its ID.
    int id;
    missingId: {
      id = OrderViewIds.orderInCourseView;
      OrderInCourseView orderInCourseView = (OrderInCourseView) ViewBindings.findChildViewById(rootView, id);
      if (orderInCourseView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new OrderInCourseItemBinding((LinearLayoutCompat) rootView, orderInCourseView);
    }
    // id can only hold OrderViewIds.orderInCourseView here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
