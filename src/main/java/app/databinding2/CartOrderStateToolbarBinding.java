/*
 * Binds the children of an inflated toolbar layout whose root is a Toolbar: a cart icon, a title
 * container, a back button, an order-state label, a delivery-window text and a title text. bind is
 * the single entry point and checks the six children in a fixed order, stopping at the first one
 * missing. The private constructor only stores what bind found, so a returned binding never holds
 * a null field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CartOrderStateToolbarBinding {
  private final Toolbar rootView;

  public final CartIconViewImpl cartIcon;

  public final ConstraintLayout containerTitleOrderState;

  public final ImageView ibBackButton;

  public final OrderStatusLabelViewImpl orderStateLabel;

  /**
   * Same object as rootView, since bind fills both from the one root view.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView tvDeliveryWindow;

  public final TextView tvTitleStatusBar;

  private CartOrderStateToolbarBinding(Toolbar rootView, CartIconViewImpl cartIcon,
      ConstraintLayout containerTitleOrderState, ImageView ibBackButton,
      OrderStatusLabelViewImpl orderStateLabel, Toolbar toolbar, AppCompatTextView tvDeliveryWindow,
      TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.containerTitleOrderState = containerTitleOrderState;
    this.ibBackButton = ibBackButton;
    this.orderStateLabel = orderStateLabel;
    this.toolbar = toolbar;
    this.tvDeliveryWindow = tvDeliveryWindow;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  /**
   * Requires a Toolbar root, because the cast below throws ClassCastException otherwise. Each
   * child cast throws the same way if the view under that id has another type.
   */
  public static CartOrderStateToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cartIcon;
      CartIconViewImpl cartIcon = (CartIconViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = ViewIds.containerTitleOrderState;
      ConstraintLayout containerTitleOrderState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTitleOrderState == null) {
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

      // The toolbar is the root itself, so it needs no lookup and cannot be missing, and id is
      // left unchanged here.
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

      return new CartOrderStateToolbarBinding((Toolbar) rootView, cartIcon, containerTitleOrderState,
          ibBackButton, orderStateLabel, toolbar, tvDeliveryWindow, tvTitleStatusBar);
    }
    // Reached only through a break, so id holds the one lookup that returned null. For example, if
    // cartIcon and the container are found but ibBackButton is not, the message names the
    // ibBackButton resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
