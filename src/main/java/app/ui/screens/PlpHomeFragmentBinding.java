/*
 * Binds the product listing home layout: six required children of a ConstraintLayout root. Two of
 * them, the category toolbar header and the paging-products error block, are included layouts
 * wrapped in their own bindings. inflate builds the layout and hands the root to bind. bind checks
 * the children in a fixed order, stops at the first missing one and throws a NullPointerException
 * naming that resource. The other four are used as found, among them the RecyclerView for the
 * product list and the notification and alert components.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CategoryToolbarBinding;
import app.databinding2.PagingProductsErrorBinding;
import app.home.res.IdResources;
import app.home.res.LayoutResources;
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage.InScreenErrorMessage;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import androidx.viewbinding.ViewBindings;

public final class PlpHomeFragmentBinding {
  private final ConstraintLayout rootView;

  public final AnimatedDarkAlertCard dacFullCart;

  /**
   * Nested binding over the included header, so the toolbar's children are reached through it.
   */
  public final CategoryToolbarBinding headerPlpHome;

  public final PagingProductsErrorBinding includeErrorPagingProducts;

  public final InScreenErrorMessage lytInScreenErrorMessage;

  public final RecyclerView rvProductList;

  public final ScreenNotificationViewImpl screenNotification;

  private PlpHomeFragmentBinding(ConstraintLayout rootView,
      AnimatedDarkAlertCard dacFullCart,
      CategoryToolbarBinding headerPlpHome,
      PagingProductsErrorBinding includeErrorPagingProducts,
      InScreenErrorMessage lytInScreenErrorMessage,
      RecyclerView rvProductList,
      ScreenNotificationViewImpl screenNotification) {
    this.rootView = rootView;
    this.dacFullCart = dacFullCart;
    this.headerPlpHome = headerPlpHome;
    this.includeErrorPagingProducts = includeErrorPagingProducts;
    this.lytInScreenErrorMessage = lytInScreenErrorMessage;
    this.rvProductList = rvProductList;
    this.screenNotification = screenNotification;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlpHomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_plp_home, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlpHomeFragmentBinding bind(View rootView) {
    // id always holds the view being looked up, so a failure reports the missing one.
    int id = IdResources.dacFullCart;
    missingId: {
      AnimatedDarkAlertCard dacFullCart = ViewBindings.findChildViewById(rootView, id);
      if (dacFullCart == null) {
        break missingId;
      }

      id = IdResources.headerPlpHome;
      View headerPlpHome = ViewBindings.findChildViewById(rootView, id);
      if (headerPlpHome == null) {
        break missingId;
      }
      // Any failure inside this nested bind surfaces here, before include_error_paging_products
      // and the later ids are checked.
      CategoryToolbarBinding binding_headerPlpHome = CategoryToolbarBinding.bind(headerPlpHome);

      // The id constants mix snake_case and camelCase, so the field name does not always match the
      // id used in the layout.
      id = IdResources.include_error_paging_products;
      View includeErrorPagingProducts = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorPagingProducts == null) {
        break missingId;
      }
      PagingProductsErrorBinding binding_includeErrorPagingProducts = PagingProductsErrorBinding.bind(includeErrorPagingProducts);

      id = IdResources.lytInScreenErrorMessage;
      InScreenErrorMessage lytInScreenErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (lytInScreenErrorMessage == null) {
        break missingId;
      }

      id = IdResources.rv_product_list;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      // The same IdResources.screenNotification constant is used by the home binding; each binding
      // searches only under its own root, so the two never collide.
      id = IdResources.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      // Only a full pass reaches this; the root must be a ConstraintLayout or the cast throws.
      return new PlpHomeFragmentBinding((ConstraintLayout) rootView, dacFullCart, binding_headerPlpHome,
          binding_includeErrorPagingProducts, lytInScreenErrorMessage, rvProductList,
          screenNotification);
    }
    // Reached from any break, with id still holding the constant of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
