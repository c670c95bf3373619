/*
 * Binds one product row of an order: a ConstraintLayout root with an image card and its image, new
 * and old promotion prices, a product name, a normal price and a quantity text. inflate builds the
 * tree from OrderLayouts.order_product_item and passes it to bind. bind checks all seven children
 * in order before building the instance, so every public field of a returned binding is non-null.
 * The binding only holds the views and sets no text or visibility itself.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderProductItemBinding {
  /**
   * Root of the row, returned by getRoot and cast from the view given to bind.
   */
  private final ConstraintLayout rootView;

  public final CardView cardProductImage;

  public final AppCompatImageView productImage;

  public final AppCompatTextView promoPriceNew;

  public final AppCompatTextView promoPriceOld;

  public final AppCompatTextView productName;

  public final AppCompatTextView normalPrice;

  /**
   * Typed as plain TextView, so its lookup casts to TextView rather than AppCompatTextView; an
   * AppCompatTextView in the layout still passes that cast, since it extends TextView.
   */
  public final TextView quantityText;

  private OrderProductItemBinding(ConstraintLayout rootView,
      CardView cardProductImage, AppCompatImageView productImage,
      AppCompatTextView promoPriceNew, AppCompatTextView promoPriceOld,
      AppCompatTextView productName, AppCompatTextView normalPrice,
      TextView quantityText) {
    this.rootView = rootView;
    this.cardProductImage = cardProductImage;
    this.productImage = productImage;
    this.promoPriceNew = promoPriceNew;
    this.promoPriceOld = promoPriceOld;
    this.productName = productName;
    this.normalPrice = normalPrice;
    this.quantityText = quantityText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with parent as the source of layout params, then adds the root to parent
   * only when attachToParent is true, in which case parent must be non-null.
   */
  public static OrderProductItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.order_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any child of the wrong class, or a root that is not a ConstraintLayout, fails with
   * ClassCastException rather than the NullPointerException below.
   */
  public static OrderProductItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Field names and IDs differ here: cardProductImage comes from cvProductImage, and
      // productImage from ivImage.
      id = OrderViewIds.cvProductImage;
      CardView cardProductImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardProductImage == null) {
        break missingId;
      }

      id = OrderViewIds.ivImage;
      AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // Both promotion price views are required, so a layout that lacks either one fails here.
      id = OrderViewIds.tv_price_promotion_new;
      AppCompatTextView promoPriceNew = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoPriceNew == null) {
        break missingId;
      }

      id = OrderViewIds.tv_price_promotion_old;
      AppCompatTextView promoPriceOld = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoPriceOld == null) {
        break missingId;
      }

      id = OrderViewIds.tvProductName;
      AppCompatTextView productName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = OrderViewIds.tv_product_normal_price;
      AppCompatTextView normalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (normalPrice == null) {
        break missingId;
      }

      id = OrderViewIds.tvQuantityProduct;
      TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      return new OrderProductItemBinding((ConstraintLayout) rootView, cardProductImage, productImage,
          promoPriceNew, promoPriceOld, productName, normalPrice, quantityText);
    }
    // Reached only by a break, with id set to the failed lookup. For example, a missing quantity
    // view gives the name of OrderViewIds.tvQuantityProduct after the six earlier lookups have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
