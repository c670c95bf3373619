/*
 * Gives the home screen typed access to the 41 required children of its ConstraintLayout root.
 * These include barriers and guidelines, the scroll and refresh containers, shortcut, shimmer and
 * search views, custom order and notification components, and four included layouts wrapped in
 * their own bindings. inflate builds the layout and passes its root to bind. bind looks each child
 * up in a fixed order, stops at the first one absent and throws a NullPointerException naming that
 * resource. All fields are final, so the binding mirrors only the tree it was built from and must
 * be rebuilt for a new tree.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding2.ActionErrorBinding;
import app.databinding2.BirthdayMessageBinding;
import app.databinding2.SellerErrorBinding;
import app.home.res.IdResources;
import app.home.res.LayoutResources;
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.homeTooltip.CustomTooltipView;
import com.norvilio.reg.spid35app.style.uicomponent.orderInCourseComponent.OrdersInCourseComponentViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderInCourseV2.OrderInCourseView;
import com.norvilio.reg.spid35app.style.uicomponent.orderInfoLoding.OrderInfoLoadingView;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding {
  /**
   * Private; getRoot is the only accessor, and bind guarantees it is a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Barriers and guidelines hold no content, yet bind still requires each of them, so removing one
   * from the layout makes bind fail.
   */
  public final Barrier barrier;

  public final Barrier barrierOrderLoading;

  public final LinearLayoutCompat containerBody;

  public final AnimatedDarkAlertCard dacFullCart;

  public final CustomTooltipView distanceCTooltip;

  public final Guideline guideline25;

  public final Guideline guideline50;

  public final Guideline guideline75;

  /**
   * Included toolbar layout held as a CartToolbarBinding, not a View; its children are reached
   * through this nested binding.
   */
  public final CartToolbarBinding headerHome;

  /**
   * Also a nested binding; its resource id is inc_birthdate_saved_message, so search the layout by
   * that name rather than by the field name.
   */
  public final BirthdayMessageBinding incBirthdateSavedMessage;

  /**
   * The four shortcut icons are typed as plain View, so callers needing a subtype must cast; their
   * labels are the AppCompatTextView fields tvShortcutOne to tvShortcutFour.
   */
  public final View ivShortcutFour;

  public final View ivShortcutOne;

  public final View ivShortcutThree;

  public final View ivShortcutTwo;

  public final NestedScrollView nestedScrollView;

  public final OrderInCourseView orderInCourseView;

  public final OrderInfoLoadingView orderInfoLoading;

  public final OrdersInCourseComponentViewImpl ordersInCourseComponent;

  public final AppCompatTextView promosTitleTv;

  public final ScreenNotificationViewImpl screenNotification;

  public final TextView searchProductHint;

  /**
   * searchView is typed only as View, while searchView2 is an androidx SearchView; they are
   * separate required children with their own ids.
   */
  public final View searchView;

  public final SearchView searchView2;

  /**
   * A SellerErrorBinding built over the child with id seller_error_ly.
   */
  public final SellerErrorBinding sellerErrorLy;

  /**
   * An ActionErrorBinding built over the child with id seller_general_error_ly, so its type
   * differs from the seller error binding above.
   */
  public final ActionErrorBinding sellerGeneralErrorLy;

  public final View shimmerBannerOne;

  public final View shimmerBannerTwo;

  /**
   * The two ShimmerFrameLayout fields are typed so their shimmer controls can be called directly;
   * the other shimmer fields are plain View.
   */
  public final ShimmerFrameLayout shimmerBody;

  public final ShimmerFrameLayout shimmerHeader;

  public final View shimmerPromotionOne;

  public final View shimmerPromotionTwo;

  public final Space space1;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * A ComposeView, so its content is set from Compose code rather than through child fields of
   * this binding.
   */
  public final ComposeView timeAndOrder;

  public final AppCompatTextView tvShortcutFour;

  public final AppCompatTextView tvShortcutOne;

  public final AppCompatTextView tvShortcutThree;

  public final AppCompatTextView tvShortcutTwo;

  public final View vShimmerShortcutOne;

  public final View vShimmerShortcutThree;

  public final View vShimmerShortcutTwo;

  /**
   * Only bind calls this private constructor, and it passes views already checked non-null, so no
   * field of a built binding is ever null.
   */
  private HomeFragmentBinding(ConstraintLayout rootView, Barrier barrier,
      Barrier barrierOrderLoading, LinearLayoutCompat containerBody,
      AnimatedDarkAlertCard dacFullCart, CustomTooltipView distanceCTooltip,
      Guideline guideline25, Guideline guideline50, Guideline guideline75,
      CartToolbarBinding headerHome,
      BirthdayMessageBinding incBirthdateSavedMessage, View ivShortcutFour,
      View ivShortcutOne, View ivShortcutThree, View ivShortcutTwo,
      NestedScrollView nestedScrollView, OrderInCourseView orderInCourseView,
      OrderInfoLoadingView orderInfoLoading,
      OrdersInCourseComponentViewImpl ordersInCourseComponent,
      AppCompatTextView promosTitleTv,
      ScreenNotificationViewImpl screenNotification,
      TextView searchProductHint, View searchView,
      SearchView searchView2, SellerErrorBinding sellerErrorLy,
      ActionErrorBinding sellerGeneralErrorLy, View shimmerBannerOne,
      View shimmerBannerTwo, ShimmerFrameLayout shimmerBody,
      ShimmerFrameLayout shimmerHeader, View shimmerPromotionOne,
      View shimmerPromotionTwo, Space space1,
      SwipeRefreshLayout swipeToRefresh, ComposeView timeAndOrder,
      AppCompatTextView tvShortcutFour, AppCompatTextView tvShortcutOne,
      AppCompatTextView tvShortcutThree, AppCompatTextView tvShortcutTwo,
      View vShimmerShortcutOne, View vShimmerShortcutThree,
      View vShimmerShortcutTwo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierOrderLoading = barrierOrderLoading;
    this.containerBody = containerBody;
    this.dacFullCart = dacFullCart;
    this.distanceCTooltip = distanceCTooltip;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.headerHome = headerHome;
    this.incBirthdateSavedMessage = incBirthdateSavedMessage;
    this.ivShortcutFour = ivShortcutFour;
    this.ivShortcutOne = ivShortcutOne;
    this.ivShortcutThree = ivShortcutThree;
    this.ivShortcutTwo = ivShortcutTwo;
    this.nestedScrollView = nestedScrollView;
    this.orderInCourseView = orderInCourseView;
    this.orderInfoLoading = orderInfoLoading;
    this.ordersInCourseComponent = ordersInCourseComponent;
    this.promosTitleTv = promosTitleTv;
    this.screenNotification = screenNotification;
    this.searchProductHint = searchProductHint;
    this.searchView = searchView;
    this.searchView2 = searchView2;
    this.sellerErrorLy = sellerErrorLy;
    this.sellerGeneralErrorLy = sellerGeneralErrorLy;
    this.shimmerBannerOne = shimmerBannerOne;
    this.shimmerBannerTwo = shimmerBannerTwo;
    this.shimmerBody = shimmerBody;
    this.shimmerHeader = shimmerHeader;
    this.shimmerPromotionOne = shimmerPromotionOne;
    this.shimmerPromotionTwo = shimmerPromotionTwo;
    this.space1 = space1;
    this.swipeToRefresh = swipeToRefresh;
    this.timeAndOrder = timeAndOrder;
    this.tvShortcutFour = tvShortcutFour;
    this.tvShortcutOne = tvShortcutOne;
    this.tvShortcutThree = tvShortcutThree;
    this.tvShortcutTwo = tvShortcutTwo;
    this.vShimmerShortcutOne = vShimmerShortcutOne;
    this.vShimmerShortcutThree = vShimmerShortcutThree;
    this.vShimmerShortcutTwo = vShimmerShortcutTwo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls addView on it.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of adding the view here; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(LayoutResources.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any already-inflated root, provided it is a ConstraintLayout whose descendants
   * include every id looked up below.
   */
  public static HomeFragmentBinding bind(View rootView) {
    // id always holds the view being looked up, so a failure reports the missing one.
    int id = IdResources.barrier;
    // The labeled block lets any failed lookup jump straight to the throw after it, skipping
    // construction; only a complete pass returns.
    missingId: {
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // If barrier is found but barrierOrderLoading is not, id holds
      // IdResources.barrierOrderLoading when the break runs, so the exception message carries that
      // resource's name.
      id = IdResources.barrierOrderLoading;
      Barrier barrierOrderLoading = ViewBindings.findChildViewById(rootView, id);
      if (barrierOrderLoading == null) {
        break missingId;
      }

      id = IdResources.containerBody;
      LinearLayoutCompat containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = IdResources.dacFullCart;
      AnimatedDarkAlertCard dacFullCart = ViewBindings.findChildViewById(rootView, id);
      if (dacFullCart == null) {
        break missingId;
      }

      id = IdResources.distanceCTooltip;
      CustomTooltipView distanceCTooltip = ViewBindings.findChildViewById(rootView, id);
      if (distanceCTooltip == null) {
        break missingId;
      }

      id = IdResources.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = IdResources.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = IdResources.guideline75;
      Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      id = IdResources.headerHome;
      View headerHome = ViewBindings.findChildViewById(rootView, id);
      if (headerHome == null) {
        break missingId;
      }
      // Bound immediately, so any failure inside the nested CartToolbarBinding.bind surfaces here,
      // before the later lookups run.
      CartToolbarBinding binding_headerHome = CartToolbarBinding.bind(headerHome);

      // The id constant is snake_case while the field uses camel case; the same holds for
      // promos_title_tv, search_product_hint and both seller error ids.
      id = IdResources.inc_birthdate_saved_message;
      View incBirthdateSavedMessage = ViewBindings.findChildViewById(rootView, id);
      if (incBirthdateSavedMessage == null) {
        break missingId;
      }
      BirthdayMessageBinding binding_incBirthdateSavedMessage = BirthdayMessageBinding.bind(incBirthdateSavedMessage);

      id = IdResources.ivShortcutFour;
      View ivShortcutFour = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutFour == null) {
        break missingId;
      }

      id = IdResources.ivShortcutOne;
      View ivShortcutOne = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutOne == null) {
        break missingId;
      }

      id = IdResources.ivShortcutThree;
      View ivShortcutThree = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutThree == null) {
        break missingId;
      }

      id = IdResources.ivShortcutTwo;
      View ivShortcutTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutTwo == null) {
        break missingId;
      }

      id = IdResources.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = IdResources.orderInCourseView;
      OrderInCourseView orderInCourseView = ViewBindings.findChildViewById(rootView, id);
      if (orderInCourseView == null) {
        break missingId;
      }

      id = IdResources.orderInfoLoading;
      OrderInfoLoadingView orderInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLoading == null) {
        break missingId;
      }

      id = IdResources.ordersInCourseComponent;
      OrdersInCourseComponentViewImpl ordersInCourseComponent = ViewBindings.findChildViewById(rootView, id);
      if (ordersInCourseComponent == null) {
        break missingId;
      }

      id = IdResources.promos_title_tv;
      AppCompatTextView promosTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (promosTitleTv == null) {
        break missingId;
      }

      id = IdResources.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = IdResources.search_product_hint;
      // Typed as a plain TextView, unlike the AppCompatTextView labels elsewhere in this binding.
      TextView searchProductHint = ViewBindings.findChildViewById(rootView, id);
      if (searchProductHint == null) {
        break missingId;
      }

      id = IdResources.searchView;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Checked separately from searchView; both must exist for bind to succeed.
      id = IdResources.searchView2;
      SearchView searchView2 = ViewBindings.findChildViewById(rootView, id);
      if (searchView2 == null) {
        break missingId;
      }

      id = IdResources.seller_error_ly;
      View sellerErrorLy = ViewBindings.findChildViewById(rootView, id);
      if (sellerErrorLy == null) {
        break missingId;
      }
      // Nested binding over the seller error include; its own bind runs before the general error
      // lookup below.
      SellerErrorBinding binding_sellerErrorLy = SellerErrorBinding.bind(sellerErrorLy);

      id = IdResources.seller_general_error_ly;
      View sellerGeneralErrorLy = ViewBindings.findChildViewById(rootView, id);
      if (sellerGeneralErrorLy == null) {
        break missingId;
      }
      // The general seller error include is wrapped as an ActionErrorBinding rather than a
      // SellerErrorBinding.
      ActionErrorBinding binding_sellerGeneralErrorLy = ActionErrorBinding.bind(sellerGeneralErrorLy);

      id = IdResources.shimmerBannerOne;
      View shimmerBannerOne = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBannerOne == null) {
        break missingId;
      }

      id = IdResources.shimmerBannerTwo;
      View shimmerBannerTwo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBannerTwo == null) {
        break missingId;
      }

      id = IdResources.shimmerBody;
      ShimmerFrameLayout shimmerBody = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBody == null) {
        break missingId;
      }

      id = IdResources.shimmerHeader;
      ShimmerFrameLayout shimmerHeader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHeader == null) {
        break missingId;
      }

      id = IdResources.shimmerPromotionOne;
      View shimmerPromotionOne = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPromotionOne == null) {
        break missingId;
      }

      id = IdResources.shimmerPromotionTwo;
      View shimmerPromotionTwo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPromotionTwo == null) {
        break missingId;
      }

      id = IdResources.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      // Only presence is checked, not position in the tree: the first matching descendant under
      // rootView satisfies the lookup.
      id = IdResources.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = IdResources.timeAndOrder;
      ComposeView timeAndOrder = ViewBindings.findChildViewById(rootView, id);
      if (timeAndOrder == null) {
        break missingId;
      }

      id = IdResources.tvShortcutFour;
      AppCompatTextView tvShortcutFour = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutFour == null) {
        break missingId;
      }

      id = IdResources.tvShortcutOne;
      AppCompatTextView tvShortcutOne = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutOne == null) {
        break missingId;
      }

      id = IdResources.tvShortcutThree;
      AppCompatTextView tvShortcutThree = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutThree == null) {
        break missingId;
      }

      id = IdResources.tvShortcutTwo;
      AppCompatTextView tvShortcutTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutTwo == null) {
        break missingId;
      }

      id = IdResources.vShimmerShortcutOne;
      View vShimmerShortcutOne = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerShortcutOne == null) {
        break missingId;
      }

      id = IdResources.vShimmerShortcutThree;
      View vShimmerShortcutThree = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerShortcutThree == null) {
        break missingId;
      }

      id = IdResources.vShimmerShortcutTwo;
      View vShimmerShortcutTwo = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerShortcutTwo == null) {
        break missingId;
      }

      // Reached only after all 41 lookups succeed. The argument order must match the constructor's
      // parameter order, since many adjacent parameters share a type, and a swap would still
      // compile.
      return new HomeFragmentBinding((ConstraintLayout) rootView, barrier, barrierOrderLoading,
          containerBody, dacFullCart, distanceCTooltip, guideline25, guideline50, guideline75,
          binding_headerHome, binding_incBirthdateSavedMessage, ivShortcutFour, ivShortcutOne,
          ivShortcutThree, ivShortcutTwo, nestedScrollView, orderInCourseView, orderInfoLoading,
          ordersInCourseComponent, promosTitleTv, screenNotification, searchProductHint, searchView,
          searchView2, binding_sellerErrorLy, binding_sellerGeneralErrorLy, shimmerBannerOne,
          shimmerBannerTwo, shimmerBody, shimmerHeader, shimmerPromotionOne, shimmerPromotionTwo,
          space1, swipeToRefresh, timeAndOrder, tvShortcutFour, tvShortcutOne, tvShortcutThree,
          tvShortcutTwo, vShimmerShortcutOne, vShimmerShortcutThree, vShimmerShortcutTwo);
    }
    // Reached from any break; getResourceName turns the numeric id into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
