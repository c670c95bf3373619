/*
 * Holds typed references to the children of one finished-order list item: three product image
 * cards with their image views, two ConstraintLayout image groups, an arrow icon, an item
 * container, and text views for the title, order number and date. inflate builds the view tree
 * from OrderLayouts.item_order_finished and passes it to bind. bind resolves every child by ID and
 * returns a binding only when all thirteen are present. In a returned instance no public final
 * field is null, and none of the references changes after construction.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderFinishedItemBinding {
  /**
   * Root of the item, the same view that was passed to bind; it is reached only through getRoot.
   */
  private final LinearLayoutCompat rootView;

  public final CardView cardImage1;

  public final CardView cardImage2;

  public final CardView cardImage3;

  public final ConstraintLayout layoutOnePic;

  public final ConstraintLayout layoutTwoPics;

  public final AppCompatImageView ivArrow;

  public final AppCompatImageView ivProduct1;

  public final AppCompatImageView ivProduct2;

  public final AppCompatImageView ivProduct3;

  public final LinearLayoutCompat itemLayout;

  public final AppCompatTextView tvOrderDate;

  public final AppCompatTextView tvOrderNumber;

  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private OrderFinishedItemBinding(LinearLayoutCompat rootView,
      CardView cardImage1, CardView cardImage2, CardView cardImage3,
      ConstraintLayout layoutOnePic, ConstraintLayout layoutTwoPics,
      AppCompatImageView ivArrow, AppCompatImageView ivProduct1,
      AppCompatImageView ivProduct2, AppCompatImageView ivProduct3,
      LinearLayoutCompat itemLayout, AppCompatTextView tvOrderDate,
      AppCompatTextView tvOrderNumber, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardImage1 = cardImage1;
    this.cardImage2 = cardImage2;
    this.cardImage3 = cardImage3;
    this.layoutOnePic = layoutOnePic;
    this.layoutTwoPics = layoutTwoPics;
    this.ivArrow = ivArrow;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.ivProduct3 = ivProduct3;
    this.itemLayout = itemLayout;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root view that inflate created or that bind received.
   */
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with the parent passed but attachToRoot false, so the parent supplies
   * layout params for the root without the inflater adding it. The root is then added by hand only
   * when attachToParent is true, and in that case parent must be non-null or addView throws. For
   * example, inflate(inflater, list, false) gives a detached item that can be added later.
   */
  public static OrderFinishedItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.item_order_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * An absent child ends in a NullPointerException naming it. A child of the wrong class, or a
   * root that is not a LinearLayoutCompat, fails with ClassCastException instead. The root cast
   * runs only after all thirteen lookups succeed.
   */
  public static OrderFinishedItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = OrderViewIds.cvImage1;
      CardView cardImage1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = OrderViewIds.cvImage2;
      CardView cardImage2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = OrderViewIds.cvImage3;
      CardView cardImage3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage3 == null) {
        break missingId;
      }

      id = OrderViewIds.imageLayoutOnePic;
      ConstraintLayout layoutOnePic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOnePic == null) {
        break missingId;
      }

      id = OrderViewIds.imageLayoutTwoPics;
      ConstraintLayout layoutTwoPics = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoPics == null) {
        break missingId;
      }

      id = OrderViewIds.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The field ivProduct1 is filled from OrderViewIds.ivProduct, not from an ID ending in 1.
      id = OrderViewIds.ivProduct;
      AppCompatImageView ivProduct1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct1 == null) {
        break missingId;
      }

      id = OrderViewIds.ivProduct2;
      AppCompatImageView ivProduct2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct2 == null) {
        break missingId;
      }

      id = OrderViewIds.ivProduct3;
      AppCompatImageView ivProduct3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct3 == null) {
        break missingId;
      }

      // itemLayout comes from the lytItem ID and is searched for below the root, so it is a
      // separate view from rootView.
      id = OrderViewIds.lytItem;
      LinearLayoutCompat itemLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderDate;
      AppCompatTextView tvOrderDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderNumber;
      AppCompatTextView tvOrderNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = OrderViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderFinishedItemBinding((LinearLayoutCompat) rootView, cardImage1, cardImage2,
          cardImage3, layoutOnePic, layoutTwoPics, ivArrow, ivProduct1, ivProduct2, ivProduct3,
          itemLayout, tvOrderDate, tvOrderNumber, tvTitle);
    }
    // This line is reached only through a break, and id still holds the ID of the lookup that
    // failed. For example, if the order number view is absent, id equals
    // OrderViewIds.tvOrderNumber and tvTitle is never searched. getResourceName turns the ID into
    // a readable name and throws Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
