/*
 * Binds an inflated Toolbar-rooted layout holding a cart icon, back button, order-state label,
 * delivery-window text and title text; unlike the order-state toolbar binding, it has no title
 * container. bind looks up the five children in order and either returns a binding with every
 * field set or throws naming the first absent id.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CartOrderStatusBarBinding {
  private final Toolbar rootView;

  public final CartIconViewImpl cartIcon;

  public final ImageView ibBackButton;

  public final OrderStatusLabelViewImpl orderStateLabel;

  public final Toolbar toolbar;

  public final AppCompatTextView tvDeliveryWindow;

  public final TextView tvTitleStatusBar;

  private CartOrderStatusBarBinding(Toolbar rootView, CartIconViewImpl cartIcon,
      ImageView ibBackButton, OrderStatusLabelViewImpl orderStateLabel, Toolbar toolbar,
      AppCompatTextView tvDeliveryWindow, TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.ibBackButton = ibBackButton;
    this.orderStateLabel = orderStateLabel;
    this.toolbar = toolbar;
    this.tvDeliveryWindow = tvDeliveryWindow;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  /**
   * Child lookups run in the order cartIcon, ibBackButton, orderStateLabel, tvDeliveryWindow,
   * tvTitleStatusBar. Only the first missing one is reported, so a layout lacking both the label
   * and the title reports only the label.
   */
  public static CartOrderStatusBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cartIcon;
      CartIconViewImpl cartIcon = (CartIconViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = ViewIds.ibBackButton;
      ImageView ibBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibBackButton == null) {
        break missingId;
      }

      id = ViewIds.orderStateLabel;
      OrderStatusLabelViewImpl orderStateLabel = (OrderStatusLabelViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (orderStateLabel == null) {
        break missingId;
      }

      // Taken from the root with a cast, not a lookup, so a non-Toolbar root fails here with
      // ClassCastException rather than with the missing-view error.
      Toolbar toolbar = (Toolbar) rootView;

      id = ViewIds.tvDeliveryWindow;
      AppCompatTextView tvDeliveryWindow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryWindow == null) {
        break missingId;
      }

      id = ViewIds.tvTitleStatusBar;
      TextView tvTitleStatusBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatusBar == null) {
        break missingId;
      }

      return new CartOrderStatusBarBinding((Toolbar) rootView, cartIcon, ibBackButton,
          orderStateLabel, toolbar, tvDeliveryWindow, tvTitleStatusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
