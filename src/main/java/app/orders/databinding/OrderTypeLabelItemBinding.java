/*
 * Binds a section header item whose root LinearLayoutCompat holds one required AppCompatTextView
 * for the section title, inflated from OrderLayouts.item_order_type_label. inflate builds the tree
 * and passes it to bind; a returned binding always has a non-null title view, and the binding sets
 * no text itself.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderTypeLabelItemBinding {
  /**
   * Root of the header, returned as is by getRoot.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvOrdersSectionTitle;

  private OrderTypeLabelItemBinding(LinearLayoutCompat rootView,
      AppCompatTextView tvOrdersSectionTitle) {
    this.rootView = rootView;
    this.tvOrdersSectionTitle = tvOrdersSectionTitle;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true; parent
   * must then be non-null.
   */
  public static OrderTypeLabelItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(OrderLayouts.item_order_type_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderTypeLabelItemBinding bind(View rootView) {
    // A missing required child leaves the block with its ID.
    int id;
    missingId: {
      id = OrderViewIds.tvOrdersSectionTitle;
      AppCompatTextView tvOrdersSectionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersSectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new OrderTypeLabelItemBinding((LinearLayoutCompat) rootView, tvOrdersSectionTitle);
    }
    // With one lookup, id here is always OrderViewIds.tvOrdersSectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
