/*
 * Binds an inflated Toolbar-rooted layout whose only looked-up children are a cart icon and a back
 * button. bind finds both in turn and builds the binding, or throws a NullPointerException naming
 * the first one not found.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CartToolbarBinding {
  private final Toolbar rootView;

  public final CartIconViewImpl cartIcon;

  public final ImageView ibBackButton;

  public final Toolbar toolbar;

  private CartToolbarBinding(Toolbar rootView, CartIconViewImpl cartIcon, ImageView ibBackButton,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.ibBackButton = ibBackButton;
    this.toolbar = toolbar;
  }

  public static CartToolbarBinding bind(View rootView) {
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

      // The root doubles as the toolbar field, so rootView and toolbar refer to the same view; a
      // root of another type throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      return new CartToolbarBinding((Toolbar) rootView, cartIcon, ibBackButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
