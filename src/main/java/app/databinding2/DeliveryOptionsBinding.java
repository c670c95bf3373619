/*
 * Binds a layout rooted at a Toolbar that contains a button, a card, a title, two images, an
 * OrderStatusLabelViewImpl, a ConstraintLayout and two text views. bind resolves the nine children
 * by id in order and casts the root to Toolbar partway through, so the root is stored both as the
 * private rootView and as the public toolbar field. The first missing child ends binding with a
 * NullPointerException naming its id. No getRoot is declared, so callers reach the root through
 * toolbar.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DeliveryOptionsBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatButton btnDeliveryOptions;

  @NonNull
  public final CardView cardErrorBalancer;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView ibBackButton;

  @NonNull
  public final ImageView iconError;

  /**
   * The view at this id must be an OrderStatusLabelViewImpl or a subclass of it, or the cast in
   * bind fails.
   */
  @NonNull
  public final OrderStatusLabelViewImpl orderStateLabel;

  @NonNull
  public final ConstraintLayout promiseContainer;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDeliveryWindow;

  @NonNull
  public final TextView tvTitleStatusBar;

  /**
   * Receives the root twice, as rootView and as toolbar, and stores both.
   */
  private DeliveryOptionsBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatButton btnDeliveryOptions, @NonNull CardView cardErrorBalancer,
      @NonNull TextView errorTitle, @NonNull ImageView ibBackButton, @NonNull ImageView iconError,
      @NonNull OrderStatusLabelViewImpl orderStateLabel,
      @NonNull ConstraintLayout promiseContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDeliveryWindow, @NonNull TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.btnDeliveryOptions = btnDeliveryOptions;
    this.cardErrorBalancer = cardErrorBalancer;
    this.errorTitle = errorTitle;
    this.ibBackButton = ibBackButton;
    this.iconError = iconError;
    this.orderStateLabel = orderStateLabel;
    this.promiseContainer = promiseContainer;
    this.toolbar = toolbar;
    this.tvDeliveryWindow = tvDeliveryWindow;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  @NonNull
  public static DeliveryOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id on the view that was not found, and the
    // throw below reports it.
    missingId: {
      id = ViewIds.btnDeliveryOptions;
      AppCompatButton btnDeliveryOptions = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryOptions == null) {
        break missingId;
      }

      id = ViewIds.cardErrorBalancer;
      CardView cardErrorBalancer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardErrorBalancer == null) {
        break missingId;
      }

      id = ViewIds.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = ViewIds.ibBackButton;
      ImageView ibBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibBackButton == null) {
        break missingId;
      }

      id = ViewIds.iconError;
      ImageView iconError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = ViewIds.orderStateLabel;
      // The cast is not checked at compile time, so a view of another class at this id throws
      // ClassCastException instead of the missing-view error.
      OrderStatusLabelViewImpl orderStateLabel = (OrderStatusLabelViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (orderStateLabel == null) {
        break missingId;
      }

      id = ViewIds.promiseContainer;
      ConstraintLayout promiseContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (promiseContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. If promiseContainer is found but the root is not a
      // Toolbar, binding fails here with ClassCastException before tvDeliveryWindow and
      // tvTitleStatusBar are checked.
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

      return new DeliveryOptionsBinding((Toolbar) rootView, btnDeliveryOptions, cardErrorBalancer,
          errorTitle, ibBackButton, iconError, orderStateLabel, promiseContainer, toolbar,
          tvDeliveryWindow, tvTitleStatusBar);
    }
    // getResourceName renders the failed id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
