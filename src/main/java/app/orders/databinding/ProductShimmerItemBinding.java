/*
 * Binds one product placeholder inside the order loading layout: a ConstraintLayout root with four
 * plain views for image, name, price and quantity. There is no inflate or getRoot;
 * OrderShimmerBinding.bind calls bind on each product root it finds. The root is kept in a private
 * field with no getter, so callers reach the placeholder only through the four public views.
 */
package app.orders.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProductShimmerItemBinding {
  /**
   * Root of one product placeholder, cast from the view passed to bind.
   */
  private final ConstraintLayout rootView;

  public final View productImageShimmer;

  public final View productNameShimmer;

  public final View productPriceShimmer;

  public final View productQuantityShimmer;

  private ProductShimmerItemBinding(ConstraintLayout rootView,
      View productImageShimmer, View productNameShimmer,
      View productPriceShimmer, View productQuantityShimmer) {
    this.rootView = rootView;
    this.productImageShimmer = productImageShimmer;
    this.productNameShimmer = productNameShimmer;
    this.productPriceShimmer = productPriceShimmer;
    this.productQuantityShimmer = productQuantityShimmer;
  }

  /**
   * Looks up the four parts in image, name, price, quantity order. Each part is a plain View, so
   * only its presence is checked, and only the root is cast, to ConstraintLayout, after all four
   * are found.
   */
  public static ProductShimmerItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = OrderViewIds.vShimmerProductImage;
      View productImageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (productImageShimmer == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerProductName;
      View productNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (productNameShimmer == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerProductPrice;
      View productPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (productPriceShimmer == null) {
        break missingId;
      }

      id = OrderViewIds.vShimmerProductQuantity;
      View productQuantityShimmer = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityShimmer == null) {
        break missingId;
      }

      return new ProductShimmerItemBinding((ConstraintLayout) rootView, productImageShimmer,
          productNameShimmer, productPriceShimmer, productQuantityShimmer);
    }
    // When bind is called from OrderShimmerBinding.bind, this throws out of that call too, so the
    // caller sees an inner ID such as vShimmerProductPrice rather than a product root ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
