/*
 * Binds the fragment_cart layout. bind finds thirty-six views under the root, and two of them are
 * include roots wrapped in their own binding classes, DeliveryOptionsBinding and
 * StoreClosedBinding. The lookups run in a fixed order inside a labeled block. The first one that
 * returns null breaks out, and the shared id variable, still holding that id, becomes the
 * exception message. When every lookup succeeds, the private constructor copies each reference
 * into a public final field that callers read. inflate builds the tree and delegates to bind.
 */
package app.cart.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.homeTooltip.CustomTooltipView;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.cart5.CartLayoutIds;
import app.cart5.CartViewIds;
import app.databinding2.DeliveryOptionsBinding;
import app.databinding2.StoreClosedBinding;

public final class FragmentCartBinding {

    /**
     * Root of the inflated layout, cast from the View passed to bind and exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public field below is final and set once by the constructor called from bind; a view
     * removed from fragment_cart makes bind throw instead of leaving a null field.
     */
    public final Barrier barrier;

    public final AppCompatButton btnAddToCart;

    public final AppCompatButton btnEmptyCart;

    public final AppCompatButton btnPay;

    /**
     * cartChangedAlert, cartChangedAlertImage and cartChangedAlertText are three separate lookups
     * by their own ids under the root, not children resolved through the card.
     */
    public final CardView cartChangedAlert;

    public final ImageView cartChangedAlertImage;

    public final AppCompatTextView cartChangedAlertText;

    /**
     * Bound from the snake_case id cl_bottom_holder, unlike the camelCase ids used for most other
     * fields.
     */
    public final ConstraintLayout clBottomHolder;

    public final ConstraintLayout clCartEmpty;

    public final ConstraintLayout clFullCart;

    public final ConstraintLayout clGoToCheckout;

    public final ConstraintLayout clMinimumPurchase;

    public final ConstraintLayout clPrimeMessageContainer;

    /**
     * This field and editTooltip and screenNotification use custom view types from the shared UI
     * component package; the cast in bind requires the layout to declare these classes or their
     * subclasses.
     */
    public final AnimatedDarkAlertCard dacFullCart;

    public final CustomTooltipView editTooltip;

    /**
     * Bound from the snake_case id empty_cart_title.
     */
    public final AppCompatTextView emptyCartTitle;

    public final AppCompatTextView errorTitle;

    public final AppCompatTextView etMinimumPurchase;

    /**
     * Not a view but a nested binding, built by DeliveryOptionsBinding.bind on the include root
     * found under the id headerCart.
     */
    public final DeliveryOptionsBinding headerCart;

    public final ImageView iconError;

    /**
     * Nested binding built by StoreClosedBinding.bind on the view found under the id
     * inc_store_closed_message_cart.
     */
    public final StoreClosedBinding incStoreClosedMessageCart;

    public final CardView isAdultAlert;

    public final AppCompatImageView ivEmptyCart;

    /**
     * Declared as ConstraintLayout; if the layout switches to another class, this field type and
     * the cast in bind must change together.
     */
    public final ConstraintLayout llCalculatingPrice;

    public final LinearLayoutCompat lytMyProducts;

    public final NestedScrollView lytOrderDetails;

    public final LinearLayout lytSubtotalSummary;

    public final LinearLayoutCompat lytSummaryTotals;

    public final ProgressBar pbCalculatingPrice;

    public final RecyclerView rvMyCart;

    public final ScreenNotificationViewImpl screenNotification;

    /**
     * Kept as a plain View, so bind performs no cast for it.
     */
    public final View summaryTitleBottomDivider;

    public final AppCompatTextView tvCalculatingPrice;

    public final AppCompatTextView tvMessageAdvertisePrime;

    public final AppCompatTextView tvSummarySubtotal;

    /**
     * Filled from the local tvSummarytitle, which is looked up by the id with that spelling.
     */
    public final AppCompatTextView tvSummaryTitle;

    /**
     * Arguments are positional and many share a type, so swapping two AppCompatTextView or
     * ConstraintLayout parameters still compiles; this order must match the call in bind.
     */
    private FragmentCartBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull AppCompatButton btnAddToCart,
            @NonNull AppCompatButton btnEmptyCart,
            @NonNull AppCompatButton btnPay,
            @NonNull CardView cartChangedAlert,
            @NonNull ImageView cartChangedAlertImage,
            @NonNull AppCompatTextView cartChangedAlertText,
            @NonNull ConstraintLayout clBottomHolder,
            @NonNull ConstraintLayout clCartEmpty,
            @NonNull ConstraintLayout clFullCart,
            @NonNull ConstraintLayout clGoToCheckout,
            @NonNull ConstraintLayout clMinimumPurchase,
            @NonNull ConstraintLayout clPrimeMessageContainer,
            @NonNull AnimatedDarkAlertCard dacFullCart,
            @NonNull CustomTooltipView editTooltip,
            @NonNull AppCompatTextView emptyCartTitle,
            @NonNull AppCompatTextView errorTitle,
            @NonNull AppCompatTextView etMinimumPurchase,
            @NonNull DeliveryOptionsBinding headerCart,
            @NonNull ImageView iconError,
            @NonNull StoreClosedBinding incStoreClosedMessageCart,
            @NonNull CardView isAdultAlert,
            @NonNull AppCompatImageView ivEmptyCart,
            @NonNull ConstraintLayout llCalculatingPrice,
            @NonNull LinearLayoutCompat lytMyProducts,
            @NonNull NestedScrollView lytOrderDetails,
            @NonNull LinearLayout lytSubtotalSummary,
            @NonNull LinearLayoutCompat lytSummaryTotals,
            @NonNull ProgressBar pbCalculatingPrice,
            @NonNull RecyclerView rvMyCart,
            @NonNull ScreenNotificationViewImpl screenNotification,
            @NonNull View summaryTitleBottomDivider,
            @NonNull AppCompatTextView tvCalculatingPrice,
            @NonNull AppCompatTextView tvMessageAdvertisePrime,
            @NonNull AppCompatTextView tvSummarySubtotal,
            @NonNull AppCompatTextView tvSummaryTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnAddToCart = btnAddToCart;
        this.btnEmptyCart = btnEmptyCart;
        this.btnPay = btnPay;
        this.cartChangedAlert = cartChangedAlert;
        this.cartChangedAlertImage = cartChangedAlertImage;
        this.cartChangedAlertText = cartChangedAlertText;
        this.clBottomHolder = clBottomHolder;
        this.clCartEmpty = clCartEmpty;
        this.clFullCart = clFullCart;
        this.clGoToCheckout = clGoToCheckout;
        this.clMinimumPurchase = clMinimumPurchase;
        this.clPrimeMessageContainer = clPrimeMessageContainer;
        this.dacFullCart = dacFullCart;
        this.editTooltip = editTooltip;
        this.emptyCartTitle = emptyCartTitle;
        this.errorTitle = errorTitle;
        this.etMinimumPurchase = etMinimumPurchase;
        this.headerCart = headerCart;
        this.iconError = iconError;
        this.incStoreClosedMessageCart = incStoreClosedMessageCart;
        this.isAdultAlert = isAdultAlert;
        this.ivEmptyCart = ivEmptyCart;
        this.llCalculatingPrice = llCalculatingPrice;
        this.lytMyProducts = lytMyProducts;
        this.lytOrderDetails = lytOrderDetails;
        this.lytSubtotalSummary = lytSubtotalSummary;
        this.lytSummaryTotals = lytSummaryTotals;
        this.pbCalculatingPrice = pbCalculatingPrice;
        this.rvMyCart = rvMyCart;
        this.screenNotification = screenNotification;
        this.summaryTitleBottomDivider = summaryTitleBottomDivider;
        this.tvCalculatingPrice = tvCalculatingPrice;
        this.tvMessageAdvertisePrime = tvMessageAdvertisePrime;
        this.tvSummarySubtotal = tvSummarySubtotal;
        this.tvSummaryTitle = tvSummaryTitle;
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the view that was not
        // found.
        int id;
        // The label is only the break target; the String declared after the block shares its name
        // but is a separate variable.
        missingId:
        {
            id = CartViewIds.barrier;
            // A view found with this id but of another class throws ClassCastException here, and
            // that error is not turned into the missing-view message.
            Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = CartViewIds.btnAddToCart;
            AppCompatButton btnAddToCart = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnAddToCart == null) {
                break missingId;
            }

            id = CartViewIds.btnEmptyCart;
            AppCompatButton btnEmptyCart = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyCart == null) {
                break missingId;
            }

            id = CartViewIds.btnPay;
            AppCompatButton btnPay = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = CartViewIds.cartChangedAlert;
            CardView cartChangedAlert = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cartChangedAlert == null) {
                break missingId;
            }

            id = CartViewIds.cartChangedAlertImage;
            ImageView cartChangedAlertImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cartChangedAlertImage == null) {
                break missingId;
            }

            id = CartViewIds.cartChangedAlertText;
            AppCompatTextView cartChangedAlertText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cartChangedAlertText == null) {
                break missingId;
            }

            // A snake_case id, while the field keeps the camelCase name clBottomHolder.
            id = CartViewIds.cl_bottom_holder;
            ConstraintLayout clBottomHolder = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clBottomHolder == null) {
                break missingId;
            }

            id = CartViewIds.clCartEmpty;
            ConstraintLayout clCartEmpty = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clCartEmpty == null) {
                break missingId;
            }

            id = CartViewIds.clFullCart;
            ConstraintLayout clFullCart = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clFullCart == null) {
                break missingId;
            }

            id = CartViewIds.clGoToCheckout;
            ConstraintLayout clGoToCheckout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clGoToCheckout == null) {
                break missingId;
            }

            id = CartViewIds.clMinimumPurchase;
            ConstraintLayout clMinimumPurchase = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clMinimumPurchase == null) {
                break missingId;
            }

            id = CartViewIds.clPrimeMessageContainer;
            ConstraintLayout clPrimeMessageContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clPrimeMessageContainer == null) {
                break missingId;
            }

            id = CartViewIds.dacFullCart;
            AnimatedDarkAlertCard dacFullCart = (AnimatedDarkAlertCard) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dacFullCart == null) {
                break missingId;
            }

            id = CartViewIds.editTooltip;
            CustomTooltipView editTooltip = (CustomTooltipView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editTooltip == null) {
                break missingId;
            }

            id = CartViewIds.empty_cart_title;
            AppCompatTextView emptyCartTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyCartTitle == null) {
                break missingId;
            }

            id = CartViewIds.errorTitle;
            AppCompatTextView errorTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = CartViewIds.etMinimumPurchase;
            AppCompatTextView etMinimumPurchase = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etMinimumPurchase == null) {
                break missingId;
            }

            id = CartViewIds.headerCart;
            // The include root is found as a plain View so that it can be passed to the nested
            // binding.
            View headerCartView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerCartView == null) {
                break missingId;
            }

            // Runs right after the include root is found and before id moves on to iconError.
            DeliveryOptionsBinding headerCart = DeliveryOptionsBinding.bind(headerCartView);
            id = CartViewIds.iconError;
            ImageView iconError = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconError == null) {
                break missingId;
            }

            // Another snake_case id; its view is the root of the second include.
            id = CartViewIds.inc_store_closed_message_cart;
            View incStoreClosedMessageCartView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (incStoreClosedMessageCartView == null) {
                break missingId;
            }

            // Same pattern as headerCart: the nested binding is created as soon as its root is
            // found.
            StoreClosedBinding incStoreClosedMessageCart = StoreClosedBinding.bind(incStoreClosedMessageCartView);
            id = CartViewIds.isAdultAlert;
            CardView isAdultAlert = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (isAdultAlert == null) {
                break missingId;
            }

            id = CartViewIds.ivEmptyCart;
            AppCompatImageView ivEmptyCart = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyCart == null) {
                break missingId;
            }

            id = CartViewIds.llCalculatingPrice;
            ConstraintLayout llCalculatingPrice = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llCalculatingPrice == null) {
                break missingId;
            }

            id = CartViewIds.lytMyProducts;
            LinearLayoutCompat lytMyProducts = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lytMyProducts == null) {
                break missingId;
            }

            id = CartViewIds.lytOrderDetails;
            NestedScrollView lytOrderDetails = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lytOrderDetails == null) {
                break missingId;
            }

            id = CartViewIds.lytSubtotalSummary;
            LinearLayout lytSubtotalSummary = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lytSubtotalSummary == null) {
                break missingId;
            }

            id = CartViewIds.lytSummaryTotals;
            LinearLayoutCompat lytSummaryTotals = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lytSummaryTotals == null) {
                break missingId;
            }

            id = CartViewIds.pbCalculatingPrice;
            ProgressBar pbCalculatingPrice = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pbCalculatingPrice == null) {
                break missingId;
            }

            id = CartViewIds.rvMyCart;
            RecyclerView rvMyCart = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvMyCart == null) {
                break missingId;
            }

            id = CartViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = CartViewIds.summaryTitleBottomDivider;
            // No cast, matching the plain View field type.
            View summaryTitleBottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (summaryTitleBottomDivider == null) {
                break missingId;
            }

            id = CartViewIds.tvCalculatingPrice;
            AppCompatTextView tvCalculatingPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCalculatingPrice == null) {
                break missingId;
            }

            id = CartViewIds.tvMessageAdvertisePrime;
            AppCompatTextView tvMessageAdvertisePrime = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMessageAdvertisePrime == null) {
                break missingId;
            }

            id = CartViewIds.tvSummarySubtotal;
            AppCompatTextView tvSummarySubtotal = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSummarySubtotal == null) {
                break missingId;
            }

            // The id is spelled with a lowercase t in "title"; the resulting local is passed as
            // the tvSummaryTitle argument.
            id = CartViewIds.tvSummarytitle;
            AppCompatTextView tvSummarytitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSummarytitle == null) {
                break missingId;
            }

            // Reached only when all thirty-six lookups succeed; the arguments are listed in
            // constructor parameter order.
            return new FragmentCartBinding((ConstraintLayout) rootView, barrier, btnAddToCart,
                    btnEmptyCart, btnPay, cartChangedAlert, cartChangedAlertImage,
                    cartChangedAlertText, clBottomHolder, clCartEmpty, clFullCart, clGoToCheckout,
                    clMinimumPurchase, clPrimeMessageContainer, dacFullCart, editTooltip,
                    emptyCartTitle, errorTitle, etMinimumPurchase, headerCart, iconError,
                    incStoreClosedMessageCart, isAdultAlert, ivEmptyCart, llCalculatingPrice,
                    lytMyProducts, lytOrderDetails, lytSubtotalSummary, lytSummaryTotals,
                    pbCalculatingPrice, rvMyCart, screenNotification, summaryTitleBottomDivider,
                    tvCalculatingPrice, tvMessageAdvertisePrime, tvSummarySubtotal, tvSummarytitle);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first missing view only, because later ids
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only; the attach below requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(CartLayoutIds.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
