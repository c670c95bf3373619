/*
 * Inflates the checkout activity layout and binds its compose view, its header toolbar and its
 * notification view into typed fields. inflate delegates to bind, which looks up each required
 * child by ID and fails with the missing ID's resource name if any child is absent.
 */
package app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.BackToolbarBinding;

import com.norvilio.reg.spid35app.checkout.CheckoutLayouts;
import com.norvilio.reg.spid35app.checkout.CheckoutViewIds;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewCheckoutImpl;

import androidx.viewbinding.ViewBindings;

public final class CheckoutActivityBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  public final BackToolbarBinding header;

  public final ScreenNotificationViewCheckoutImpl screenNotification;

  private CheckoutActivityBinding(ConstraintLayout rootView,
      ComposeView composeView, BackToolbarBinding header,
      ScreenNotificationViewCheckoutImpl screenNotification) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.header = header;
    this.screenNotification = screenNotification;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckoutActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckoutActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and it is added to the parent afterwards only when
    // attachToParent is true. That case needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(CheckoutLayouts.activity_checkout_app_compat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutActivityBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. Views are
    // checked in order (compose view, header, notification), so the first missing one is reported.
    missingId: {
      id = CheckoutViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = CheckoutViewIds.headerCheckout;
      View headerCheckout = ViewBindings.findChildViewById(rootView, id);
      if (headerCheckout == null) {
        break missingId;
      }
      // The header is an included layout, so it is bound by its own binding class over that
      // subview.
      BackToolbarBinding header = BackToolbarBinding.bind(headerCheckout);

      id = CheckoutViewIds.screenNotification;
      ScreenNotificationViewCheckoutImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new CheckoutActivityBinding((ConstraintLayout) rootView, composeView, header,
          screenNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
