/*
 * Gives typed references to the views of the orders list layout, either built from
 * OrderLayouts.fragment_orders by inflate or taken from an existing tree by bind. bind looks up
 * eight views in a fixed order and wraps the header in its own BackToolbarBinding. If an id cannot
 * be found, it throws a NullPointerException naming the first such id.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;
import app.databinding2.BackToolbarBinding;
import animation.LoadingAnimationView;
import com.norvilio.reg.spid35app.R;

public final class OrdersBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under OrderViewIds.headerOrders, not under an id named header, and stored as the
   * toolbar's nested binding rather than the raw view.
   */
  public final BackToolbarBinding header;

  public final AppCompatImageView ivEmptyList;

  public final ConstraintLayout layoutEmptyLists;

  public final RecyclerView rvOrdersTotal;

  public final ScreenNotificationViewImpl screenNotification;

  public final SwipeRefreshLayout swptrOrders;

  public final TextView tvEmptyMssg;

  /**
   * Its id comes from R.id.loadingView, while every other view here uses OrderViewIds, so this id
   * is defined in a different resource class.
   */
  public final LoadingAnimationView loadingView;

  private OrdersBinding(ConstraintLayout rootView, BackToolbarBinding header,
      AppCompatImageView ivEmptyList, ConstraintLayout layoutEmptyLists,
      RecyclerView rvOrdersTotal, ScreenNotificationViewImpl screenNotification,
      SwipeRefreshLayout swptrOrders, TextView tvEmptyMssg, LoadingAnimationView loadingView) {
    this.rootView = rootView;
    this.header = header;
    this.ivEmptyList = ivEmptyList;
    this.layoutEmptyLists = layoutEmptyLists;
    this.rvOrdersTotal = rvOrdersTotal;
    this.screenNotification = screenNotification;
    this.swptrOrders = swptrOrders;
    this.tvEmptyMssg = tvEmptyMssg;
    this.loadingView = loadingView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works like OrderDetailBinding.inflate: it inflates with parent for layout parameters, adds the
   * root only when attachToParent is true (parent must then be non-null), and then binds.
   */
  public static OrdersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrdersBinding bind(View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // break leaves this block with id holding the lookup that failed; because the block ends in a
    // return, the code after it runs only when a view is absent.
    missingId: {
      id = OrderViewIds.headerOrders;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);

      id = OrderViewIds.ivEmptyList;
      AppCompatImageView ivEmptyList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = OrderViewIds.layoutEmptyLists;
      ConstraintLayout layoutEmptyLists = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyLists == null) {
        break missingId;
      }

      id = OrderViewIds.rvOrdersTotal;
      RecyclerView rvOrdersTotal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrdersTotal == null) {
        break missingId;
      }

      id = OrderViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification =
          (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = OrderViewIds.swptr_orders;
      SwipeRefreshLayout swptrOrders = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swptrOrders == null) {
        break missingId;
      }

      id = OrderViewIds.tvEmptyMssg;
      TextView tvEmptyMssg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMssg == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingAnimationView loadingView = (LoadingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException. Arguments
      // follow the constructor's order, with binding_header in place of the raw header view.
      return new OrdersBinding((ConstraintLayout) rootView, binding_header, ivEmptyList,
          layoutEmptyLists, rvOrdersTotal, screenNotification, swptrOrders, tvEmptyMssg, loadingView);
    }
    // Only the first absent id is reported, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
