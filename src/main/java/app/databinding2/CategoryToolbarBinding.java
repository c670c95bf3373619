/*
 * Binds an inflated Toolbar-rooted layout that holds a RecyclerView for a subcategory list,
 * besides the cart icon, title container, back button, order-state label and two text views. bind
 * checks the seven children one at a time in a fixed order. The first null result ends the checks
 * and raises an exception naming that id; otherwise the private constructor stores all of them.
 * Callers therefore get either a binding with no null fields or an exception.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CategoryToolbarBinding {
  private final Toolbar rootView;

  public final CartIconViewImpl cartIcon;

  public final ConstraintLayout containerTitleOrderState;

  public final ImageView ibBackButton;

  public final OrderStatusLabelViewImpl orderStateLabel;

  /**
   * Only the view reference is held; no adapter or layout manager is set here, so the caller must
   * configure the list.
   */
  public final RecyclerView rvSubcategoriesList;

  public final Toolbar toolbar;

  public final AppCompatTextView tvDeliveryWindow;

  public final TextView tvTitleStatusBar;

  private CategoryToolbarBinding(Toolbar rootView, CartIconViewImpl cartIcon,
      ConstraintLayout containerTitleOrderState, ImageView ibBackButton,
      OrderStatusLabelViewImpl orderStateLabel, RecyclerView rvSubcategoriesList, Toolbar toolbar,
      AppCompatTextView tvDeliveryWindow, TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.containerTitleOrderState = containerTitleOrderState;
    this.ibBackButton = ibBackButton;
    this.orderStateLabel = orderStateLabel;
    this.rvSubcategoriesList = rvSubcategoriesList;
    this.toolbar = toolbar;
    this.tvDeliveryWindow = tvDeliveryWindow;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  /**
   * The labeled block lets each failed lookup jump with break straight to the shared error path
   * below, skipping the remaining lookups and the constructor call. Example: if the six lookups
   * before tvTitleStatusBar succeed and it returns null, id equals ViewIds.tvTitleStatusBar when
   * the block exits.
   */
  public static CategoryToolbarBinding bind(View rootView) {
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

      id = ViewIds.rvSubcategoriesList;
      RecyclerView rvSubcategoriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubcategoriesList == null) {
        break missingId;
      }

      // Needs no lookup because it is the root; it sits between lookups without resetting id.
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

      return new CategoryToolbarBinding((Toolbar) rootView, cartIcon, containerTitleOrderState,
          ibBackButton, orderStateLabel, rvSubcategoriesList, toolbar, tvDeliveryWindow,
          tvTitleStatusBar);
    }
    // Thrown as NullPointerException, so a missing view fails at bind time instead of on first
    // use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
