/*
 * Binds the fragment_categories_product_list_linear view tree to eight typed fields: a banner card
 * and image, a full-cart alert card, a toolbar, a paging error area, an in-screen error message,
 * the product RecyclerView and a screen notification. inflate builds the tree detached, adds it to
 * the parent if asked, and calls bind. bind resolves each child by id in field order. It returns
 * the binding only when all eight are present, and otherwise throws with the resource name of the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage.InScreenErrorMessage;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.categories2.CategoryLayoutIds;
import app.categories2.CategoryViewIds;
import app.databinding2.CategoryToolbarBinding;
import app.databinding2.PagingProductsErrorBinding;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the fragment_categories_product_list_linear layout.
 */
public final class FragmentCategoriesProductListBinding {
  private final ConstraintLayout rootView;

  public final CardView bannerCard;

  public final AnimatedDarkAlertCard dacFullCart;

  public final CategoryToolbarBinding headerPlp;

  public final PagingProductsErrorBinding includeErrorPaging;

  public final AppCompatImageView banner;

  public final InScreenErrorMessage errorMessage;

  public final RecyclerView productList;

  public final ScreenNotificationViewImpl screenNotification;

  private FragmentCategoriesProductListBinding(ConstraintLayout rootView,
      CardView bannerCard, AnimatedDarkAlertCard dacFullCart,
      CategoryToolbarBinding headerPlp,
      PagingProductsErrorBinding includeErrorPaging, AppCompatImageView banner,
      InScreenErrorMessage errorMessage, RecyclerView productList,
      ScreenNotificationViewImpl screenNotification) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.dacFullCart = dacFullCart;
    this.headerPlp = headerPlp;
    this.includeErrorPaging = includeErrorPaging;
    this.banner = banner;
    this.errorMessage = errorMessage;
    this.productList = productList;
    this.screenNotification = screenNotification;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If, say, cvBannerContainer and dacFullCart resolve but headerPlp does not, the break leaves id
   * at headerPlp. The later ids are never looked up, and the message names headerPlp.
   */
  public static FragmentCategoriesProductListBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The cvBannerContainer id is stored in the bannerCard field, and ivBanner in the banner
      // field, so field names do not always match their ids.
      id = CategoryViewIds.cvBannerContainer;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = CategoryViewIds.dacFullCart;
      AnimatedDarkAlertCard dacFullCart = ViewBindings.findChildViewById(rootView, id);
      if (dacFullCart == null) {
        break missingId;
      }

      id = CategoryViewIds.headerPlp;
      View headerPlp = ViewBindings.findChildViewById(rootView, id);
      if (headerPlp == null) {
        break missingId;
      }
      // The toolbar header is an included layout, so its root View is wrapped by
      // CategoryToolbarBinding instead of being stored directly.
      CategoryToolbarBinding headerPlpBinding = CategoryToolbarBinding.bind(headerPlp);

      id = CategoryViewIds.include_error_paging_products;
      View includeErrorPaging = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorPaging == null) {
        break missingId;
      }
      // The paging error area is likewise wrapped by PagingProductsErrorBinding. Only the wrapper
      // is kept, not the raw View.
      PagingProductsErrorBinding includeErrorPagingBinding = PagingProductsErrorBinding.bind(includeErrorPaging);

      id = CategoryViewIds.ivBanner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = CategoryViewIds.lytInScreenErrorMessage;
      InScreenErrorMessage errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = CategoryViewIds.rv_product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // The same CategoryViewIds.screenNotification id is also looked up by
      // FragmentCategoriesBinding.
      id = CategoryViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentCategoriesProductListBinding((ConstraintLayout) rootView, bannerCard,
          dacFullCart, headerPlpBinding, includeErrorPagingBinding, banner, errorMessage,
          productList, screenNotification);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCategoriesProductListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the only attachment is the addView call below. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(CategoryLayoutIds.fragment_categories_product_list_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
