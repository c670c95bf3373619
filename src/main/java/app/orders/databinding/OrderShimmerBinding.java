/*
 * Binds a loading placeholder whose root is a ShimmerFrameLayout holding a map area, three product
 * placeholders, and six plain View placeholders for the map shape, a divider, the order ID, the
 * order label, tracking and the products label. There is no inflate here, so the caller must
 * inflate the layout and pass its root to bind. bind resolves each child in order and hands each
 * of the three product placeholders to ProductShimmerItemBinding.bind, so the result nests one
 * binding per product. A returned instance has every field non-null.
 */
package app.orders.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderShimmerBinding {
  /**
   * Root of the placeholder; the View passed to bind is cast to this type only after all children
   * are found.
   */
  private final ShimmerFrameLayout rootView;

  public final ConstraintLayout shimmerMap;

  /**
   * Each product placeholder is held as a nested binding over its own ConstraintLayout, not as a
   * raw view.
   */
  public final ProductShimmerItemBinding product1Shimmer;

  public final ProductShimmerItemBinding product2Shimmer;

  public final ProductShimmerItemBinding product3Shimmer;

  public final View dummyMapShapeView;

  public final View dividerView;

  public final View orderIdView;

  public final View orderLabelView;

  public final View orderTrackingView;

  public final View productsLabelView;

  private OrderShimmerBinding(ShimmerFrameLayout rootView,
      ConstraintLayout shimmerMap,
      ProductShimmerItemBinding product1Shimmer,
      ProductShimmerItemBinding product2Shimmer,
      ProductShimmerItemBinding product3Shimmer, View dummyMapShapeView,
      View dividerView, View orderIdView, View orderLabelView,
      View orderTrackingView, View productsLabelView) {
    this.rootView = rootView;
    this.shimmerMap = shimmerMap;
    this.product1Shimmer = product1Shimmer;
    this.product2Shimmer = product2Shimmer;
    this.product3Shimmer = product3Shimmer;
    this.dummyMapShapeView = dummyMapShapeView;
    this.dividerView = dividerView;
    this.orderIdView = orderIdView;
    this.orderLabelView = orderLabelView;
    this.orderTrackingView = orderTrackingView;
    this.productsLabelView = productsLabelView;
  }

  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * An absent child ends in a NullPointerException naming it, and any exception thrown by a nested
   * ProductShimmerItemBinding.bind passes through unchanged.
   */
  public static OrderShimmerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = OrderViewIds.lytShimmerMap;
      ConstraintLayout shimmerMap = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerMap == null) {
        break missingId;
      }

      id = OrderViewIds.lytShimmerProduct1;
      // The product root is found as a plain View and checked for null before its own bind runs,
      // so a missing product root reports lytShimmerProduct1 rather than an inner ID.
      View product1ShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (product1ShimmerView == null) {
        break missingId;
      }
      // This runs before the later lookups. If this product root lacks one of its four parts, the
      // nested bind throws first, naming that inner ID, and the remaining outer children are never
      // checked.
      ProductShimmerItemBinding product1Shimmer = ProductShimmerItemBinding.bind(product1ShimmerView);

      id = OrderViewIds.lytShimmerProduct2;
      View product2ShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (product2ShimmerView == null) {
        break missingId;
      }
      ProductShimmerItemBinding product2Shimmer = ProductShimmerItemBinding.bind(product2ShimmerView);

      id = OrderViewIds.lytShimmerProduct3;
      View product3ShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (product3ShimmerView == null) {
        break missingId;
      }
      ProductShimmerItemBinding product3Shimmer = ProductShimmerItemBinding.bind(product3ShimmerView);

      // From here on the children are plain Views with no cast, so a view of any type with these
      // IDs is accepted.
      id = OrderViewIds.vDummyMapShape;
      View dummyMapShapeView = ViewBindings.findChildViewById(rootView, id);
      if (dummyMapShapeView == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerOrderId;
      View orderIdView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerOrderLabel;
      View orderLabelView = ViewBindings.findChildViewById(rootView, id);
      if (orderLabelView == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerOrderTracking;
      View orderTrackingView = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingView == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerProductsLabel;
      View productsLabelView = ViewBindings.findChildViewById(rootView, id);
      if (productsLabelView == null) {
        break missingId;
      }

      return new OrderShimmerBinding((ShimmerFrameLayout) rootView, shimmerMap, product1Shimmer,
          product2Shimmer, product3Shimmer, dummyMapShapeView, dividerView, orderIdView,
          orderLabelView, orderTrackingView, productsLabelView);
    }
    // id names the outer lookup that broke the block; failures inside nested binds never reach
    // this line because they throw on their own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
