/*
 * Gives typed, final references to the views of the order detail screen layout, so callers can
 * reach them without searching by id themselves. inflate builds the layout from
 * OrderLayouts.fragment_order_detail, optionally adds it to a parent, and hands the new tree to
 * bind; bind can also be called directly on a tree that is already inflated. bind looks up every
 * id in one fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names it. Otherwise it passes all the found views to the private constructor. The header
 * and the shimmer are included sub-layouts, so they are wrapped in their own binding classes
 * instead of being kept as plain views. All fields are set once in the constructor and never
 * change, so each instance stays tied to the one view tree it was bound to.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvilio.reg.spid35app.style.uicomponent.orderTrackingComponent.OrderTrackingComponentViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;
import app.databinding2.BackToolbarBinding;

public final class OrderDetailBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it is private and reachable only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Filled from the id OrderViewIds.barrierOrderDetailBanner, not from an id named after this
   * field, so searching the id class for the field name will not find where it comes from.
   */
  public final Barrier barrierOrderDetail;

  public final AppCompatButton btnCancelOrder;

  public final AppCompatButton btnNavigateHome;

  public final CardView cardMap;

  /**
   * Holds the binding of the included toolbar layout rather than its root View. The raw view is
   * found by OrderViewIds.headerOrderDetail and passed to BackToolbarBinding.bind, so the
   * toolbar's own children are reached through this object.
   */
  public final BackToolbarBinding headerOrderDetail;

  public final AppCompatImageView imgOrderDetailBanner;

  public final AppCompatImageView ivLocationBadge;

  public final ImageView ivWhatsappComponent;

  public final ConstraintLayout layoutBlank;

  public final LinearLayout llContactWhatsapp;

  public final ConstraintLayout lytAddressInfo;

  public final LinearLayoutCompat lytDeletedProducts;

  public final ConstraintLayout lytDeliveredDate;

  public final ConstraintLayout lytOrderInCourseStatus;

  public final ConstraintLayout lytOrderInfo;

  public final LinearLayoutCompat lytProducts;

  public final ScrollView lytScrollOrder;

  public final OrderTrackingComponentViewImpl orderTrackingComponent;

  public final ScreenNotificationViewImpl screenNotification;

  public final View separatorView0;

  public final View separatorView1;

  public final View separatorView3;

  public final View separatorView4;

  public final View separatorViewBanner;

  public final View separatorViewCancellation;

  public final View separatorViewWhatsappBlock;

  /**
   * A nested binding, like headerOrderDetail: the view with id OrderViewIds.shimmerOrderDetail is
   * wrapped by OrderShimmerBinding.bind before it is stored here.
   */
  public final OrderShimmerBinding shimmerOrderDetail;

  /**
   * Taken from the id OrderViewIds.swptr_orders, which OrdersBinding also reads for its own
   * refresh layout. Each lookup is limited to the tree under one root, so the two bindings do not
   * collide.
   */
  public final SwipeRefreshLayout swptrOrders;

  public final AppCompatTextView tvCancelLabel;

  public final AppCompatTextView tvCancelPrice;

  public final AppCompatTextView tvCouponDiscountLabel;

  public final AppCompatTextView tvCouponDiscountPrice;

  public final AppCompatTextView tvDeletedProductsQuantityTitle;

  public final AppCompatTextView tvDeliveredDate;

  public final AppCompatTextView tvDeliveredTitle;

  public final AppCompatTextView tvDeliveryLabel;

  public final AppCompatTextView tvDeliveryPrice;

  public final AppCompatTextView tvOrderCancellationLabel;

  public final AppCompatTextView tvOrderCancellationNumber;

  public final AppCompatTextView tvOrderMapAddress;

  public final AppCompatTextView tvOrderMapStatusLabel;

  public final AppCompatTextView tvOrderNumber;

  public final AppCompatTextView tvOrderNumberTitle;

  public final AppCompatTextView tvOrderSummaryTitle;

  public final AppCompatTextView tvPaymentMethod;

  public final AppCompatTextView tvPaymentMethodTitle;

  public final AppCompatTextView tvProductsPrice;

  public final AppCompatTextView tvProductsQuantityLabel;

  public final AppCompatTextView tvProductsQuantityTitle;

  public final AppCompatTextView tvTotalLabel;

  public final AppCompatTextView tvTotalPrice;

  public final TextView tvWhatsappContact;

  public final View vMapBottomGradient;

  /**
   * Private, so instances come only from bind, which inflate also uses. Parameters are positional
   * and many share a type, mostly AppCompatTextView and View, so swapping two arguments in the
   * call inside bind still compiles but wires a field to the wrong view. Adding a view needs a
   * field, a parameter, an assignment, a lookup and an argument, all kept in the same relative
   * position.
   */
  private OrderDetailBinding(ConstraintLayout rootView,
      Barrier barrierOrderDetail, AppCompatButton btnCancelOrder,
      AppCompatButton btnNavigateHome, CardView cardMap,
      BackToolbarBinding headerOrderDetail, AppCompatImageView imgOrderDetailBanner,
      AppCompatImageView ivLocationBadge, ImageView ivWhatsappComponent,
      ConstraintLayout layoutBlank, LinearLayout llContactWhatsapp,
      ConstraintLayout lytAddressInfo, LinearLayoutCompat lytDeletedProducts,
      ConstraintLayout lytDeliveredDate, ConstraintLayout lytOrderInCourseStatus,
      ConstraintLayout lytOrderInfo, LinearLayoutCompat lytProducts,
      ScrollView lytScrollOrder, OrderTrackingComponentViewImpl orderTrackingComponent,
      ScreenNotificationViewImpl screenNotification, View separatorView0,
      View separatorView1, View separatorView3, View separatorView4,
      View separatorViewBanner, View separatorViewCancellation,
      View separatorViewWhatsappBlock, OrderShimmerBinding shimmerOrderDetail,
      SwipeRefreshLayout swptrOrders, AppCompatTextView tvCancelLabel,
      AppCompatTextView tvCancelPrice, AppCompatTextView tvCouponDiscountLabel,
      AppCompatTextView tvCouponDiscountPrice,
      AppCompatTextView tvDeletedProductsQuantityTitle,
      AppCompatTextView tvDeliveredDate, AppCompatTextView tvDeliveredTitle,
      AppCompatTextView tvDeliveryLabel, AppCompatTextView tvDeliveryPrice,
      AppCompatTextView tvOrderCancellationLabel,
      AppCompatTextView tvOrderCancellationNumber,
      AppCompatTextView tvOrderMapAddress,
      AppCompatTextView tvOrderMapStatusLabel, AppCompatTextView tvOrderNumber,
      AppCompatTextView tvOrderNumberTitle, AppCompatTextView tvOrderSummaryTitle,
      AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPaymentMethodTitle, AppCompatTextView tvProductsPrice,
      AppCompatTextView tvProductsQuantityLabel,
      AppCompatTextView tvProductsQuantityTitle, AppCompatTextView tvTotalLabel,
      AppCompatTextView tvTotalPrice, TextView tvWhatsappContact,
      View vMapBottomGradient) {
    this.rootView = rootView;
    this.barrierOrderDetail = barrierOrderDetail;
    this.btnCancelOrder = btnCancelOrder;
    this.btnNavigateHome = btnNavigateHome;
    this.cardMap = cardMap;
    this.headerOrderDetail = headerOrderDetail;
    this.imgOrderDetailBanner = imgOrderDetailBanner;
    this.ivLocationBadge = ivLocationBadge;
    this.ivWhatsappComponent = ivWhatsappComponent;
    this.layoutBlank = layoutBlank;
    this.llContactWhatsapp = llContactWhatsapp;
    this.lytAddressInfo = lytAddressInfo;
    this.lytDeletedProducts = lytDeletedProducts;
    this.lytDeliveredDate = lytDeliveredDate;
    this.lytOrderInCourseStatus = lytOrderInCourseStatus;
    this.lytOrderInfo = lytOrderInfo;
    this.lytProducts = lytProducts;
    this.lytScrollOrder = lytScrollOrder;
    this.orderTrackingComponent = orderTrackingComponent;
    this.screenNotification = screenNotification;
    this.separatorView0 = separatorView0;
    this.separatorView1 = separatorView1;
    this.separatorView3 = separatorView3;
    this.separatorView4 = separatorView4;
    this.separatorViewBanner = separatorViewBanner;
    this.separatorViewCancellation = separatorViewCancellation;
    this.separatorViewWhatsappBlock = separatorViewWhatsappBlock;
    this.shimmerOrderDetail = shimmerOrderDetail;
    this.swptrOrders = swptrOrders;
    this.tvCancelLabel = tvCancelLabel;
    this.tvCancelPrice = tvCancelPrice;
    this.tvCouponDiscountLabel = tvCouponDiscountLabel;
    this.tvCouponDiscountPrice = tvCouponDiscountPrice;
    this.tvDeletedProductsQuantityTitle = tvDeletedProductsQuantityTitle;
    this.tvDeliveredDate = tvDeliveredDate;
    this.tvDeliveredTitle = tvDeliveredTitle;
    this.tvDeliveryLabel = tvDeliveryLabel;
    this.tvDeliveryPrice = tvDeliveryPrice;
    this.tvOrderCancellationLabel = tvOrderCancellationLabel;
    this.tvOrderCancellationNumber = tvOrderCancellationNumber;
    this.tvOrderMapAddress = tvOrderMapAddress;
    this.tvOrderMapStatusLabel = tvOrderMapStatusLabel;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberTitle = tvOrderNumberTitle;
    this.tvOrderSummaryTitle = tvOrderSummaryTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvProductsPrice = tvProductsPrice;
    this.tvProductsQuantityLabel = tvProductsQuantityLabel;
    this.tvProductsQuantityTitle = tvProductsQuantityTitle;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalPrice = tvTotalPrice;
    this.tvWhatsappContact = tvWhatsappContact;
    this.vMapBottomGradient = vMapBottomGradient;
  }

  /**
   * Returns the top ConstraintLayout of the bound tree: the view bind received, or, when coming
   * from inflate, the one just built from the layout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the order detail tree and binds it in one step; getRoot on the result is the new tree
   * whether or not it was attached. When attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  public static OrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater use the parent to create matching
    // layout parameters for the root without adding it yet; with a null parent the root gets no
    // parent-derived parameters.
    View root = inflater.inflate(OrderLayouts.fragment_order_detail, parent, false);
    // Attaching happens here, after inflation, so the value handed to bind is always the inflated
    // root; LayoutInflater.inflate with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown while the new tree
    // is already inside parent.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a ConstraintLayout, or the final cast
   * throws ClassCastException. Every looked-up view must exist below it with the listed type: a
   * wrong type makes its cast throw ClassCastException, and an absent one leads to a
   * NullPointerException. Nothing is stored until every lookup has succeeded, so a failing call
   * leaves no partial binding.
   */
  public static OrderDetailBinding bind(View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The label marks a plain block, not a loop: break missingId jumps past its closing brace. The
    // block ends in a return, so the code after it runs only through a break, with id still
    // holding the value that failed. The locals declared inside are out of scope there, which is
    // why id is declared before the block.
    missingId: {
      id = OrderViewIds.barrierOrderDetailBanner;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. The cast applies to that result, so a view that exists under this id but is not a
      // Barrier throws ClassCastException here instead of reaching the null check.
      Barrier barrierOrderDetail = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierOrderDetail == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is named. For example, if both btnCancelOrder and tvTotalPrice are absent, the
      // message names btnCancelOrder.
      id = OrderViewIds.btnCancelOrder;
      AppCompatButton btnCancelOrder = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = OrderViewIds.btnNavigateHome;
      AppCompatButton btnNavigateHome = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateHome == null) {
        break missingId;
      }

      id = OrderViewIds.cardMap;
      CardView cardMap = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMap == null) {
        break missingId;
      }

      id = OrderViewIds.headerOrderDetail;
      // Kept as a plain View with no cast, since only its nested binding is stored. The null check
      // must come before BackToolbarBinding.bind so that an absent header is reported under this
      // id.
      View headerOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (headerOrderDetail == null) {
        break missingId;
      }
      // Any exception thrown inside BackToolbarBinding.bind is not caught here; it leaves this
      // method at once, before the later lookups run.
      BackToolbarBinding binding_headerOrderDetail = BackToolbarBinding.bind(headerOrderDetail);

      id = OrderViewIds.imgOrderDetailBanner;
      AppCompatImageView imgOrderDetailBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOrderDetailBanner == null) {
        break missingId;
      }

      id = OrderViewIds.ivLocationBadge;
      AppCompatImageView ivLocationBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocationBadge == null) {
        break missingId;
      }

      id = OrderViewIds.ivWhatsappComponent;
      ImageView ivWhatsappComponent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappComponent == null) {
        break missingId;
      }

      // The id constant is OrderViewIds.layout_blank while the field is layoutBlank, so tracing
      // this view means searching for both spellings.
      id = OrderViewIds.layout_blank;
      ConstraintLayout layoutBlank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      id = OrderViewIds.llContactWhatsapp;
      LinearLayout llContactWhatsapp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContactWhatsapp == null) {
        break missingId;
      }

      id = OrderViewIds.lytAddressInfo;
      ConstraintLayout lytAddressInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAddressInfo == null) {
        break missingId;
      }

      id = OrderViewIds.lytDeletedProducts;
      LinearLayoutCompat lytDeletedProducts = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lytDeletedProducts == null) {
        break missingId;
      }

      id = OrderViewIds.lytDeliveredDate;
      ConstraintLayout lytDeliveredDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytDeliveredDate == null) {
        break missingId;
      }

      id = OrderViewIds.lytOrderInCourseStatus;
      ConstraintLayout lytOrderInCourseStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytOrderInCourseStatus == null) {
        break missingId;
      }

      id = OrderViewIds.lytOrderInfo;
      ConstraintLayout lytOrderInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytOrderInfo == null) {
        break missingId;
      }

      id = OrderViewIds.lytProducts;
      LinearLayoutCompat lytProducts = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lytProducts == null) {
        break missingId;
      }

      id = OrderViewIds.lytScrollOrder;
      ScrollView lytScrollOrder = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lytScrollOrder == null) {
        break missingId;
      }

      id = OrderViewIds.orderTrackingComponent;
      // A custom view class; the cast requires the view under this id to be an
      // OrderTrackingComponentViewImpl or a subclass of it.
      OrderTrackingComponentViewImpl orderTrackingComponent =
          (OrderTrackingComponentViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingComponent == null) {
        break missingId;
      }

      id = OrderViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification =
          (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = OrderViewIds.separatorView0;
      // The separators are stored as plain View with no cast, so any view type under these ids is
      // accepted and only presence is checked.
      View separatorView0 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView0 == null) {
        break missingId;
      }

      id = OrderViewIds.separatorView1;
      View separatorView1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView1 == null) {
        break missingId;
      }

      id = OrderViewIds.separatorView3;
      View separatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = OrderViewIds.separatorView4;
      View separatorView4 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView4 == null) {
        break missingId;
      }

      id = OrderViewIds.separatorViewBanner;
      View separatorViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (separatorViewBanner == null) {
        break missingId;
      }

      id = OrderViewIds.separatorViewCancellation;
      View separatorViewCancellation = ViewBindings.findChildViewById(rootView, id);
      if (separatorViewCancellation == null) {
        break missingId;
      }

      id = OrderViewIds.separatorViewWhatsappBlock;
      View separatorViewWhatsappBlock = ViewBindings.findChildViewById(rootView, id);
      if (separatorViewWhatsappBlock == null) {
        break missingId;
      }

      id = OrderViewIds.shimmerOrderDetail;
      View shimmerOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOrderDetail == null) {
        break missingId;
      }
      // Wrapped the same way as the header. The raw shimmer view is not kept, so its children are
      // reached through shimmerOrderDetail's own binding.
      OrderShimmerBinding binding_shimmerOrderDetail = OrderShimmerBinding.bind(shimmerOrderDetail);

      id = OrderViewIds.swptr_orders;
      SwipeRefreshLayout swptrOrders = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swptrOrders == null) {
        break missingId;
      }

      id = OrderViewIds.tvCancelLabel;
      AppCompatTextView tvCancelLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvCancelPrice;
      AppCompatTextView tvCancelPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPrice == null) {
        break missingId;
      }

      id = OrderViewIds.tvCouponDiscountLabel;
      AppCompatTextView tvCouponDiscountLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscountLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvCouponDiscountPrice;
      AppCompatTextView tvCouponDiscountPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscountPrice == null) {
        break missingId;
      }

      id = OrderViewIds.tvDeletedProductsQuantityTitle;
      AppCompatTextView tvDeletedProductsQuantityTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedProductsQuantityTitle == null) {
        break missingId;
      }

      id = OrderViewIds.tvDeliveredDate;
      AppCompatTextView tvDeliveredDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredDate == null) {
        break missingId;
      }

      id = OrderViewIds.tvDeliveredTitle;
      AppCompatTextView tvDeliveredTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredTitle == null) {
        break missingId;
      }

      id = OrderViewIds.tvDeliveryLabel;
      AppCompatTextView tvDeliveryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvDeliveryPrice;
      AppCompatTextView tvDeliveryPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderCancellationLabel;
      AppCompatTextView tvOrderCancellationLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancellationLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderCancellationNumber;
      AppCompatTextView tvOrderCancellationNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancellationNumber == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderMapAddress;
      AppCompatTextView tvOrderMapAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMapAddress == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderMapStatusLabel;
      AppCompatTextView tvOrderMapStatusLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMapStatusLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderNumber;
      AppCompatTextView tvOrderNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderNumberTitle;
      AppCompatTextView tvOrderNumberTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = OrderViewIds.tvOrderSummaryTitle;
      AppCompatTextView tvOrderSummaryTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryTitle == null) {
        break missingId;
      }

      id = OrderViewIds.tvPaymentMethod;
      AppCompatTextView tvPaymentMethod = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = OrderViewIds.tvPaymentMethodTitle;
      AppCompatTextView tvPaymentMethodTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = OrderViewIds.tvProductsPrice;
      AppCompatTextView tvProductsPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductsPrice == null) {
        break missingId;
      }

      id = OrderViewIds.tvProductsQuantityLabel;
      AppCompatTextView tvProductsQuantityLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductsQuantityLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvProductsQuantityTitle;
      AppCompatTextView tvProductsQuantityTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductsQuantityTitle == null) {
        break missingId;
      }

      id = OrderViewIds.tvTotalLabel;
      AppCompatTextView tvTotalLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = OrderViewIds.tvTotalPrice;
      AppCompatTextView tvTotalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = OrderViewIds.tvWhatsappContact;
      TextView tvWhatsappContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsappContact == null) {
        break missingId;
      }

      id = OrderViewIds.vMapBottomGradient;
      // This is the last lookup; once it passes, every listed id has been found and control falls
      // through to the constructor call.
      View vMapBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vMapBottomGradient == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. Arguments must match the constructor
      // parameters one for one, with the two nested bindings passed in place of their raw views.
      return new OrderDetailBinding((ConstraintLayout) rootView, barrierOrderDetail,
          btnCancelOrder, btnNavigateHome, cardMap, binding_headerOrderDetail,
          imgOrderDetailBanner, ivLocationBadge, ivWhatsappComponent, layoutBlank,
          llContactWhatsapp, lytAddressInfo, lytDeletedProducts, lytDeliveredDate,
          lytOrderInCourseStatus, lytOrderInfo, lytProducts, lytScrollOrder, orderTrackingComponent,
          screenNotification, separatorView0, separatorView1, separatorView3, separatorView4,
          separatorViewBanner, separatorViewCancellation, separatorViewWhatsappBlock,
          binding_shimmerOrderDetail, swptrOrders, tvCancelLabel, tvCancelPrice,
          tvCouponDiscountLabel, tvCouponDiscountPrice, tvDeletedProductsQuantityTitle,
          tvDeliveredDate, tvDeliveredTitle, tvDeliveryLabel, tvDeliveryPrice,
          tvOrderCancellationLabel, tvOrderCancellationNumber, tvOrderMapAddress,
          tvOrderMapStatusLabel, tvOrderNumber, tvOrderNumberTitle, tvOrderSummaryTitle,
          tvPaymentMethod, tvPaymentMethodTitle, tvProductsPrice, tvProductsQuantityLabel,
          tvProductsQuantityTitle, tvTotalLabel, tvTotalPrice, tvWhatsappContact,
          vMapBottomGradient);
    }
    // Reached only by a break, with id set to the first lookup that returned null. getResourceName
    // turns the integer into its full package:type/entry name, so the message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; binding a layout
    // that lacks any of these ids fails at run time on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
