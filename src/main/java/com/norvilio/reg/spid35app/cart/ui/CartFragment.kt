/*
 * Runs the cart screen: it shows the shared cart held in commonCart, lets the user change
 * quantities or empty the cart, and starts checkout. Two channels bring data in. commonCart calls
 * onCartUpdate as a listener, and CartViewModel LiveData feeds renderUiStates and the observers
 * set up in onViewCreated. Rendering goes through updateCartState into renderCart and
 * renderCartItems. Checkout asks for delivery windows, then handleDeliveryWindows calls
 * addDeliveryProcess, which quotes and verifies the seller off the main thread. Checkout then
 * opens natively or as a web checkout with cookies copied into CookieManager. onResume creates the
 * pendingActions and recentlyAddedItems maps and registers the listener; onPause nulls
 * pendingActions and removes the listener; cartRefresher prunes both maps.
 */
package com.norvilio.reg.spid35app.cart.ui

import analytics.SpidAnalyticsLogger as AnalyticsLogger
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationCallback
import app.cart.binding.CartSummaryItemBinding
import app.cart.binding.FragmentCartBinding
import app.cart.model.DeliveryBody
import app.cart4.CartListener
import app.cart4.CartState2
import app.cart5.CartViewIds
import app.checkout.cookies.CheckoutCookies
import app.checkout.cookies.Cookie
import app.checkout.state2.CheckoutInitial
import app.checkout.state2.CheckoutState
import app.databinding2.DeliveryOptionsBinding
import app.dialogs.FullScreenTwiButtonsCartDialog
import app.domain.IsArgentinaOrBrazilUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.progress.DelayMode
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.resources2.StyleResources
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import app.validation.PriceFormatter
import app.viewmodel.BaseCartFragment
import banner.CartBanner
import cart.intent.CartIntent
import app.cart4.toProductAdded
import app.cart4.totalQuantity
import cart.viewmodel.CartViewModel
import cart.viewmodel.DeliveryWindowState
import cart.viewmodel.cartCount
import cart.viewmodel.sellerCode
import com.norvilio.reg.analytics.model.CartOrderItemAnalytics
import com.norvilio.reg.spid35app.R.string
import com.norvilio.reg.spid35app.cart.presentation.uistate.CartUiState
import com.norvilio.reg.spid35app.cart.ui.CartItemAdapter
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.TotalItem
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsToSendBody
import com.norvilio.reg.spid35app.domain.model.cart.PromiseToSendBody
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeHostState
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeView2
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ScreenNotification
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import common.TimerController
import common.WithoutStockDataModel
import connectivity.ConnectivityChecker
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import delegate.CartDelegate
import app.cart.model.hasWindows
import delivery.isValid
import delivery.mapper.DeliveryWindowMapper
import dialog.FullScreenDialog
import app.dialogs.FullScreenTwiButtonsCartDialog as FullScreenTwoButtonsCartDialog
import dialog.ConfirmDialog as ConfirmationDialog
import extensions.invisible as beInvisible
import app.extensions.buildHighlightedSpannable
import extensions.hide
import app.extensions.joinValues
import extensions.gone as makeGone
import app.extensions.parseDateWithTimeZone
import extensions.show
import app.extensions.parseDate as toDate
import extensions.visible
import highlight.HighlightCalculator
import host.ActivityHost
import infodialog.CartInfoDialog
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading as hide
import loading.hideLoading as hideDialog
import loading.hideLoading
import loading.showLoader
import loading.showLoading
import logging.Logger
import logging.Logger as Logger2
import delivery.mapper.toDeliveryWindowToSend
import messages.MessageType
import payment.PaymentMethodsAdapter
import perf.PerformanceTrace
import pricing.PriceCalculator
import pricing.QuantityState
import quantity.QuantityStateMapper
import res.R

import seller.Seller
import session.SessionDialogHandler
import app.di7.CartComponent2 as DaggerCartComponent
import app.checkout.state2.DeliveryResponseUpdated as DeletedProducts
import suggestion.SuggestionAdapter
import app.checkout.CheckoutViewModel


class CartFragment : BaseCartFragment(), CoroutineScope, CartListener, CartItemActionListener, ActivityHost, SessionDialogHandler, DeletedProductsListener {

    /**
     * Comes from the first-time tooltip LiveData; renderCartItems uses it to set shouldSwipeOnInit
     * on the row at index 0 only. onClearCart sets it back to false.
     */
    private var isFirstItemHighlighted = false

    /**
     * When true, the load branches of onCartUpdate skip their dialogs and rendering and only stop
     * the trace. showInfoDialog and the update-failure branches set it; confirming that dialog or
     * a successful handleCartResponse clears it.
     */
    private var cartDataLoaded = false

    private var hasSentEvent = false

    /**
     * The number of lines at the last renderCartItems. onResume compares it with the current line
     * count and shows cartChangedAlert for 3 s when lines were dropped, for example 5 before and 3
     * now.
     */
    private var cartItemCount = 0

    private var previousItemCount = 0

    /**
     * Set by setErrorAndShow and showErrorMessage, cleared by showCartContent and
     * onScheduleDismissed. It turns off pay in updateButtons unless checkoutBlocked is set, and it
     * picks the seller-closed branches in handleSellerClosed, setLoadingState and
     * handleDeliveryWindows.
     */
    private var hasCartError = false

    /**
     * canShowUpselling requires it. setLoadingState sets it when the cart has an error but a
     * window is selected; the two seller-closed messages clear it.
     */
    private var hasDeliveryWindow = false

    /**
     * Set by applyDeliverySla and by setLoadingState(true), cleared by clearCheckoutState just
     * before the checkout navigation. While set, updateButtons ignores hasCartError, and
     * renderDeliveryWindows passes it on as storeClosed.
     */
    private var checkoutBlocked = false

    /**
     * The seller minimum in whole currency units. renderCart divides the cart's cent value by 100;
     * MinimumPurchaseState assigns its value unchanged.
     */
    private var minimumAmount = 0f

    /**
     * Comes from the prime content's minimunPrice (0 when missing). It is the threshold that
     * buildPriceText highlights against and a checkout extra.
     */
    private var minimumAmountForFreeShipping = 0f

    /**
     * Set by PrimeState.Success. updateMinimumPurchase shows the prime subtitle only when this is
     * non-null and its content is active.
     */
    private var prime: Prime? = null

    /**
     * Makes logMinimumPurchase fire once for each stretch below the minimum. It is set after
     * logging and cleared when the minimum is reached or renderCart meets pending updates.
     */
    private var isCartValid = false

    /**
     * True only while the connection notification from onInternetConnectionDark is on screen,
     * about 1 s after it starts until 3 s later.
     */
    private var isConnectionDark = false

    /**
     * Taken from UserNotBlacklisted. It is put into the checkout bundle and intent as the prime
     * flags and picks the free-shipping message text.
     */
    private var isCheckoutEnabled = false

    /**
     * True when the starting activity's intent has a "CART_PUSH" extra. It gates
     * checkPendingDeliveryOptions and the prime-user observer in onViewCreated.
     */
    private var deliveryWindowsPending = false

    private var isCartEmptyFlag = false

    private var isPromotionVisible = false

    /**
     * Holds the last two-button dialog built by showDialogWithActions so it can be shown on the UI
     * thread afterwards.
     */
    private var coordinator: FullScreenTwoButtonsCartDialog? = null

    /**
     * While non-null, onResume stops right after super.onResume and skips the whole refresh.
     */
    private var composeView: ComposeView2? = null

    private var bottomSheetDialog: ComposeBottomSheetDialog? = null

    private var secondBottomSheetDialog: ComposeBottomSheetDialog? = null

    /**
     * A single injected loading dialog. checkoutRouter, loadingDialog and loadingDialogManager all
     * reach this same instance.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    /**
     * Same object as analyticsTracker; onResume logs the screen view through it.
     */
    val analyticsLogger: SpidAnalyticsLogger get() = analyticsTracker

    @Inject
    lateinit var isArgentinaOrBrazilUseCase: IsArgentinaOrBrazilUseCase

    @Inject
    lateinit var argentinaCountryCheck: IsCountryValidUseCase

    /**
     * primeFeature calls isPending() on this instance.
     */
    @Inject
    lateinit var chileCountryCheck: IsCountryPendingUseCase

    private var cartDialog: FullScreenTwoButtonsCartDialog? = null

    /**
     * The count from the last onPromiseSelected. When non-zero it becomes selectedWindowIndex on
     * the shared delivery state, otherwise index 0 is used. PromiseToSendBody sends it as text, so
     * 3 becomes "3".
     */
    private var itemCount = 0

    /**
     * Created on first use with this fragment as its CartItemActionListener, so row taps come back
     * to onAddItem, onRemoveItem and onDeleteItem.
     */
    private val cartAdapter: CartItemAdapter by lazy { CartItemAdapter(this) }

    private var suggestionAdapter: SuggestionAdapter? = null

    private var paymentMethodsAdapter: PaymentMethodsAdapter? = null

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException, so no view code may run earlier.
     */
    private lateinit var binding: FragmentCartBinding

    private var sellerCode: String? = null

    /**
     * The no-internet dialog is kept here so showNoInternetDialog builds it once and later only
     * reshows it.
     */
    private var cartStateHolder: NoInternetDialogFragment? = null

    private var dealsEnabled = false

    /**
     * Set when addDeliveryProcess starts. setCookiesToCheckout subtracts it from the time of
     * navigation, so a start at 10 000 ms and a navigation at 12 500 ms logs 2500 mS.
     */
    private var checkoutStartTime: Long = 0

    /**
     * Keyed by item id, each entry holds an expiry about 3 s after an out-of-stock message. It is
     * null from onPause until onResume, so every ?. call on it does nothing then.
     */
    private var pendingActions: HashMap<String, WithoutStockDataModel>? = null

    /**
     * Items showing the alert card, keyed by item id, each with an expiry 3 s after it was added.
     * renderCartItems reads it for showAlertCard and the quantity state. It is null until the
     * first onResume.
     */
    private var recentlyAddedItems: HashMap<String, WithoutStockDataModel>? = null

    /**
     * Scoped to this fragment through viewModelFactory; cartViewModel2 and getCartViewModel2
     * return this same instance.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }

    /**
     * Registered while the fragment is constructed, as the AndroidX result API requires
     * registration before the fragment reaches STARTED. Result codes other than 105 and 107 are
     * ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                105 -> reloadCart()
                107 -> notifyCartUpdated()
            }
        }

    /**
     * Activity-scoped. activityViewModels keys the store by class, so this, cartViewModel3,
     * deliveryViewModel and deliveryWindowState are one shared object within the activity.
     */
    private val checkoutViewModel: DeliveryWindowState by activityViewModels()

    private val cartItems: MutableList<CartOrderItemModel> = ArrayList()

    private var cartId: String = ""

    /**
     * Sent as the first field of the delivery body in sendDeliveryRequest. refreshHeader resets it
     * to "Express" when no window is picked and otherwise copies the cart's delivery name into it.
     */
    private var deliveryMode = "Express"

    /**
     * The second field of that body. refreshHeader sets it to "delivery" or to the cart's delivery
     * method.
     */
    private var deliveryType = "delivery"

    /**
     * Goes into the checkout bundle under the code11ErpId extra.
     */
    private var code11ErpId: String = ""

    /**
     * The seller closing time formatted by applyDeliverySla ("" when unknown). navigateToCheckout
     * sends it under the storeOpeningTime extra.
     */
    private var closingTime: String = ""

    /**
     * Passed to setInCourse by showCartContent.
     */
    private var isResumed = true

    /**
     * Replaced with a new instance in onViewCreated; every price on the screen is formatted
     * through it with the country code.
     */
    private var priceFormatter = PriceFormatter()

    /**
     * Starts true. sendCartItems sends the open-cart event only while it is set and then clears
     * it, so the event goes out once per set. fetchCartOnResume sets it again when a load is
     * already running, and the delivery-window observer reloads the cart while it is set.
     */
    private var isRefreshing = true

    /**
     * Drives the pruning of the two tracking maps. Each tick removes expired entries, and at the
     * end of a run another run starts while either map still holds entries. The 4000 and 1000
     * values are handed to the TimerController.
     */
    private var cartRefresher = object : TimerController {
        // Written through setRunning. isScheduled and markItemRecentlyAdded read it so a second
        // run is not started on top of one already going.
        @JvmField var running: Boolean = false
        override var timer: CountDownTimer? = null
        override val remaining: Long = 4000L
        override val interval: Long = 1000L

        override fun setRunning(value: Boolean) {
            running = value
        }

        // Activating builds the timer without starting it; restartTimer starts it.
        override fun setActive(value: Boolean) {
            if (value) startTimer(false)
        }

        override fun onCancelled() = Unit

        fun isScheduled(): Boolean = running

        // markUnavailableItems calls this after it has tracked an out-of-stock line.
        fun schedule() = startTimer(true)

        override fun onTick() {
            removeExpiredUnavailableItems()
        }

        override fun onFinished() {
            // Restart while there are still pending or recently added items
            if (!pendingActions.isNullOrEmpty() || !recentlyAddedItems.isNullOrEmpty()) {
                restartTimer()
            }
        }
    }

    private val actionHandler = CartActionHandler(this)

    // --- Members the screen's pieces call under these names ---

    /** The loading dialog under the names the pieces call it by. */
    private val checkoutRouter: LoadingDialogFragment get() = loadingDialogFragment

    /**
     * The same loading dialog as checkoutRouter. Calls such as loadingDialog.show(manager) resolve
     * to the private extension below, because the dialog's own show takes two arguments.
     */
    private val loadingDialog: LoadingDialogFragment get() = loadingDialogFragment

    /**
     * Shows the shared loading dialog on the child fragment manager. setupCartView and
     * setupUpselling use it.
     */
    private val loadingDialogManager = object {
        fun showLoading() = loadingDialogFragment.showLoading(childFragmentManager)
    }

    /**
     * Turns show(manager) on the loading dialog into showLoading(manager). The member show of
     * DialogFragment needs a tag too, so this one-argument form reaches the extension.
     */
    private fun LoadingDialogFragment.show(manager: androidx.fragment.app.FragmentManager) = showLoading(manager)

    private fun hide(dialog: LoadingDialogFragment) = dialog.hideLoading()

    private fun hide(view: View) = view.hide()

    private fun show(view: View) = view.show()

    /** The delivery-window state shared with the delivery screens, under its other names. */
    private val cartViewModel3: DeliveryWindowState get() = checkoutViewModel

    private val deliveryViewModel: DeliveryWindowState get() = checkoutViewModel

    /**
     * Typed Any, so every caller casts it back to View before changing its visibility.
     */
    private val orderStateView: Any get() = binding.headerCart.orderStateLabel

    /**
     * The delivery features (window failures, editing, scheduling, upselling) follow the
     * scheduling check (shouldShowSheduling: the one IsArgentinaOrBrazilUseCase the injector sets,
     * eventTracker), as the header's delivery button does.
     */
    private val featureConfig = object {
        // Invokes the injected eventTracker use case as a function. It gates the window-failure
        // dialog, the edit-delivery button, pending delivery options, the first-time tooltip and
        // the header copy in setLoadingState.
        fun isEnabled() = eventTracker()
    }

    /** The prime notice follows the second country check. */
    private val primeFeature = object {
        // Gates the prime subtitle in updateMinimumPurchase and the HideLoadingIntent sent from
        // onViewCreated.
        fun isEnabled() = chileCountryCheck.isPending()
    }

    /** The window checkout opens on when no item count gives one: the first. */
    private val defaultWindowIndex = 0

    /**
     * Feeds storeClosed on the checkout path and ResetDeliveryWindowHeaderIntent in setupCartView.
     */
    private fun isCartErrorShown(): Boolean = hasCartError

    /** What the cart adds up to, in pesos as renderCart reads it (the cart answers in cents). */
    private fun getCartTotal(): Float = ((commonCart.cart?.total ?: 0.0) / 100).toFloat()

    /** The cart holds a delivery window picked on the delivery screens: the header and the quote use it. */
    private fun hasCoupon(): Boolean = commonCart.selectedWindow != null

    /** Checkout was left (result 105): the cart is loaded again. */
    private fun reloadCart() {
        // Runs in lifecycleScope, so the reload is cancelled if the fragment is destroyed first.
        lifecycleScope.launch { commonCart.reloadCart() }
    }

    /** The cart changed elsewhere (result 107, or checkout opened): its listeners are told. */
    private fun notifyCartUpdated() {
        commonCart.notifyChanged()
    }

    /** Checkout opens with nothing blocking it from the last visit. */
    private fun clearCheckoutState() {
        checkoutBlocked = false
    }

    /**
     * The quote and the seller check both succeeded: checkout opens with the quoted delivery, the
     * native one after the windows ([slasPopup]), else the web one.
     */
    private fun onDeliveryVerified(
        quote: app.result4.SpidResult<DeliveryResponse>,
        sellerVerified: app.result4.SpidResult<Boolean>,
        slasPopup: Boolean
    ) {
        // The quote and seller results are only logged here; the navigation that follows does not
        // read them.
        Logger.log("verifySeller - verified ${sellerVerified.entity}, windows popup $slasPopup")
        // This is called from the IO coroutine of addDeliveryProcess, so the dialog is hidden on
        // the UI thread.
        runOnUi { loadingDialog.hideLoading() }
        // renderUiStates answers NavigateCheckoutState by calling handleRefreshResult, which opens
        // native or web checkout.
        cartViewModel.handleIntent(CartIntent.NavigateCheckoutUiIntent("success", slasPopup))
    }

    private fun setPromotionVisible(visible: Boolean) {
        isPromotionVisible = visible
    }

    /**
     * Asks for all delivery windows of the current cart (keeping [selectedWindow] selected); the
     * answer opens the window picker when [isEditing], else the delivery that checkout waits for.
     */
    private fun showDeliveryWindows(
        isEditing: Boolean,
        isPrimeEnabled: Boolean,
        selectedWindow: com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel?
    ) {
        // Nothing is requested when there is no cart or no orderFormId. The answer comes back as
        // DeliveryWindowsState. isForAddDeliveryProcess false routes it to handleScheduledWindows,
        // true to handleDeliveryWindows.
        val cart = commonCart.cart ?: return
        cart.orderFormId?.let { orderFormId ->
            cartViewModel.handleIntent(
                CartIntent.GetDeliveryWindowsIntent(
                    orderFormId,
                    cart.items.orEmpty(),
                    isForAddDeliveryProcess = !isEditing,
                    getOnlyFirstWindow = false,
                    isNativeCheckout = commonCart.isCheckoutEnabled,
                    selectedWindow = selectedWindow
                )
            )
        }
    }

    /**
     * The full user is asked for (Failed is posted until it answers): the loading dialog shows
     * over the cart's activity meanwhile.
     */
    private fun showDialogInActivity(context: android.content.Context, activity: androidx.fragment.app.FragmentActivity) =
        showLoader(loadingDialog, activity.supportFragmentManager)

    /** Reloads the delivery windows; [forCheckout] when checkout waits for them. */
    private fun reloadDelivery(forCheckout: Boolean = false) {
        // With the default false, isEditing is true and the answer opens the window picker.
        // sendDeliveryRequest passes true, so the answer feeds the checkout path.
        showDeliveryWindows(!forCheckout, primeFeature.isEnabled(), commonCart.selectedWindow)
    }

    private fun applyCartModel(cart: CartModel?) = renderCart(cart)

    /** The cart holds nothing (loaded empty or emptied): the empty cart shows, the loader closes. */
    private fun resetCartViews() {
        // The loader is hidden and the full-cart layout collapsed before the empty state is shown.
        runOnUi {
            checkoutRouter.hideLoading()
            binding.clFullCart.hide()
        }
        showEmptyCartState()
    }

    /** The summary under the list: subtotal and the cart's total lines. */
    private fun updateCartSummary() {
        updateSubtotal()
        // Nothing more is drawn when the cart or its totals are missing; the subtotal is still
        // updated.
        commonCart.cart?.totals?.let { renderTotals(it) }
    }

    /** Closes every dialog and sheet the cart screen shows. */
    private fun clearDialogs() {
        // Both references are nulled after closing, so the next showDialog or showInfoDialog
        // builds a fresh dialog instead of returning early.
        composeHost?.dismiss()
        composeHost = null
        cartAdapter2?.close()
        cartAdapter2 = null
    }

    /**
     * The error dialog with a retry: each button closes it, runs its action, then [onDismiss];
     * [errorCode] goes to the log.
     */
    private fun showDialog(
        @androidx.annotation.StringRes title: Int,
        @androidx.annotation.StringRes message: Int,
        positiveText: String,
        negativeText: String,
        onPositive: (DialogFragment) -> Unit,
        onNegative: (DialogFragment) -> Unit,
        onDismiss: () -> Unit,
        cancelable: Boolean,
        errorCode: String
    ) {
        // errorCode only reaches the log; the dialog texts come from the resource ids.
        Logger.log("cart error dialog: $errorCode")
        // Each button dismisses first, then runs its own action, then onDismiss. A retry that
        // shows the loader is therefore followed by onDismiss in the same click.
        val dialog = dialog.ConfirmDialog.newInstance(
            title,
            message,
            positiveText,
            negativeText,
            { it.dismiss(); onPositive(it); onDismiss() },
            { it.dismiss(); onNegative(it); onDismiss() }
        )
        // With cancelable true the user can close the dialog without pressing a button, and then
        // none of the callbacks run.
        dialog.isCancelable = cancelable
        dialog.show(childFragmentManager)
    }

    override fun onDeletedProductsAccepted() {
        // Dismissing triggers the listener set in showDeletedProductsDialog, which clears
        // composeHost2 and runs resetDeletedProductsSheet.
        composeHost2?.dismiss()
    }

    private fun showEmptyCartError() {
        showConfirmDialog(
            getString(StringResources.empty_cart_error_message),
            getString(StringResources.error_retry)
        ) {
            // Accepting calls initializeCart(true, true) to start the cart load over.
            commonCart.initializeCart(
                true,
                true
            )
        }
        loadingDialogFragment.hideLoading()
    }

    /*
     * set resource icon depending on user selection
     */
    private fun cardIconFor(selection: String): Int {
        // "default" depends on isPromoApplied. Unknown selections get the same card icon as a
        // default selection with no promo, so a new payment system still shows an icon.
        val iconResId: Int = when (selection) {
            "default" -> if (commonCart.isPromoApplied) DrawableIds.ic_cart_cencopay_card_20 else DrawableIds.ic_cart_tmp_card_20
            "cencopaySaldo" -> DrawableIds.ic_cart_cencopay_balance_card_20
            "norvilio" -> DrawableIds.ic_cart_norvilio_card_20
            else -> DrawableIds.ic_cart_tmp_card_20
        }
        return iconResId
    }

    /*
     * Show the progress dialog
     */
    private fun showProgressDialog() {
        // Shown on the child fragment manager, which is tied to this fragment's lifecycle.
        loadingDialogFragment.showLoading(childFragmentManager)
    }

    private fun paymentTextFor(selection: String): String {
        // Both "default" and "norvilio" switch text when a promo is applied. Unknown selections
        // use the default text.
        val paymentTextResource: Int = when (selection) {
            "default" -> if (commonCart.isPromoApplied) StringResources.default_cencopay_payment_text else StringResources.default_payment_text
            "cencopaySaldo" -> StringResources.cencopay_balance_payment_text
            "norvilio" -> if (commonCart.isPromoApplied) StringResources.norvilio_cencopay_payment_text else StringResources.norvilio_payment_text
            else -> StringResources.default_payment_text
        }
        return getString(paymentTextResource)
    }

    /**
     * Both buttons stay off until updateButtons turns them on again from showCartView or
     * renderCart. The cart-state observer calls this at the start of every emission.
     */
    private fun disableActionButtons() {
        runOnUi {
            binding.btnPay.setEnabled(false)
            binding.btnEmptyCart.setEnabled(false)
        }
    }

    private fun showCartContent(refresh: Boolean) {
        // The header shows its loader and hides its content until the delivery state is applied.
        binding.headerCart.headerLoader.visibility = View.VISIBLE
        binding.headerCart.headerContent.visibility = View.GONE
        binding.incStoreClosedMessageCart.root.visibility = View.GONE
        // The previous error flag is cleared so setLoadingState takes its no-error branch.
        hasCartError = false
        commonCart.setCartLoading(true)
        setInCourse(isResumed)
        // With refresh true this also sets checkoutBlocked, through setLoadingState.
        setLoadingState(refresh)
        val selectedWindow = commonCart.selectedWindow
        if (selectedWindow != null) {
            updateDeliveryWindow()
        }
    }

    private fun resetDialogs() {
        runOnUi {
            // Hides the delivery options button in the header; showDeliveryOptionsButton shows it
            // again when eventTracker allows.
            binding.headerCart.btnDeliveryOptions.beInvisible()
        }
    }

    private fun sendCartItems() {
        // The open-cart event goes out only with a loaded cart whose item list is non-null, but
        // the flag is cleared either way. A load without items therefore uses up the one send.
        if (isRefreshing) {
            val cart = commonCart.cart
            if (cart != null) {
                val items2 = cart.items
                if (items2 != null) {
                    val items = items2
                    cartViewModel.handleIntent(CartIntent.SendOpenCartVtexEventUiIntent(items))
                }
            }
            isRefreshing = false
        }
    }

    private fun showCartView() {
        // updateButtons reapplies the minimum-purchase rule after the pay button becomes visible
        // again.
        runOnUi {
            binding.btnPay.visibility = View.VISIBLE
            binding.editTooltip.visibility = View.GONE
            updateButtons(getCartTotal())
        }
    }

    private fun setCookiesToCheckout() {
        // Runs in a new Main scope that is not tied to the fragment's lifecycle. Nothing happens
        // when the shipping-options result carries no CheckoutCookies.
        CoroutineScope(Dispatchers.Main).launch {
            // Stays true unless a cookie named vtex_segment arrives with an empty value; that case
            // takes the error branch below instead of navigating.
            var firstTimeInCheckout = true
            // Taken from the last cookie whose lowercased name contains "autcookie"; it is passed
            // to checkout as expirationDate.
            var expirationDate = ""
            val result = commonCart.loadShippingOptions()

            val checkoutSingle = result.entity as CheckoutCookies?
            if (checkoutSingle != null) {
                //guardamos el domain
                val domain = checkoutSingle.domain

                val cookieManager = CookieManager.getInstance()
                // Every cookie is removed only when the result says this is the first time in
                // checkout.
                clearCookies(
                    cookieManager,
                    checkoutSingle.isFirstTimeInCheckout
                )
                // refreshCookies keeps the non-session cookies for the domain and sets them again
                // before the new ones are added.
                refreshCookies(domain)

                try {
                    cookieManager.setAcceptCookie(true)
                    val basicCookies = checkoutSingle.cookies
                    if (!basicCookies.isEmpty()) {
                        for (cookie in basicCookies) {
                            if (cookie.name == "vtex_segment") {
                                if (cookie.value.isNullOrEmpty()) {
                                    firstTimeInCheckout = false
                                }
                            }
                            val cookieName = cookie.name.lowercase(Locale.ROOT)
                            if (cookieName.contains("autcookie")) {
                                expirationDate = cookie.expirationDate ?: ""
                            }
                            // Each cookie is set on the result's domain as its name, "=", then its
                            // header string.
                            cookieManager.setCookie(
                                checkoutSingle.domain,
                                cookie.name + "=" + cookie.toHeaderString()
                            )
                        }
                    }
                    // flush writes the CookieManager store to disk, so a WebView that opens right
                    // after sees the cookies.
                    cookieManager.flush()

                    Logger2.logger.debug(
                        this.javaClass.name + " - CookieManager: cookies set for " + domain
                    )
                } catch (e: Exception) {
                    Logger2.logger.error(e)
                }

                val bundle = Bundle()
                bundle.putString("domain", domain)
                bundle.putString("expirationDate", expirationDate)
                bundle.putString(
                    "com.norvilio.reg.spid35app.extra.code11ErpId",
                    code11ErpId
                )
                bundle.putBoolean("com.norvilio.reg.spid35app.extra.isCencoPrime", isCheckoutEnabled)
                if (firstTimeInCheckout) {
                    runOnUi { disableActionButtons() }

                    // setValue must run on the main thread; this coroutine runs on
                    // Dispatchers.Main.
                    cartViewModel.getUiState()
                        .setValue(CheckoutState.Idle)
                    // A non-zero itemCount from onPromiseSelected picks the window index,
                    // otherwise 0 is used; for example itemCount 2 gives index 2.
                    if (itemCount != 0) checkoutViewModel
                        .selectedWindowIndex = itemCount
                    else checkoutViewModel.selectedWindowIndex = (
                        defaultWindowIndex
                    )
                    checkoutViewModel.storeClosed = isCartErrorShown()
                    // checkoutBlocked is cleared before leaving, so the cart comes back without
                    // the block from this visit.
                    clearCheckoutState()
                    findNavController().navigate(
                        CartViewIds.action_cartFragment_to_checkoutFragment,
                        bundle
                    )
                    notifyCartUpdated()
                    // Elapsed time from checkoutStartTime, set in addDeliveryProcess, until the
                    // navigation.
                    val logMessage: String = ("spid-performance: "
                            + " gone to checkout in " + (Calendar.getInstance()
                        .getTimeInMillis() - checkoutStartTime)) + " mS"
                    Logger2.logger.info(logMessage)
                } else {
                    Logger2.logger.debug("verifySeller - Error ")
                    // The cart view and pay button come back, and the seller error message is sent
                    // through the view model.
                    runOnUi { showCartView() }
                    handleErrorAction()
                }
            }
        }
    }

    private fun handleErrorAction(message: String = "") {
        // The title is the seller error title; an empty message is allowed and is sent as "".
        val title = resources.getString(StringResources.seller_error_title_msg)
        cartViewModel.handleIntent(CartIntent.ShowMessageIntent(message, title))
    }

    private fun hideContentLoader() {
        runOnUi {
            binding.contentLoader.visibility = View.GONE
        }
    }

    private var hasLoadedCart = false

    private var composeHost: ComposeBottomSheetDialog? = null

    private var composeState: ComposeHostState? = null

    @Inject
    lateinit var analyticsTracker: AnalyticsLogger

    private lateinit var country: String

    private fun addDeliveryProcess(
        deliveryBody: DeliveryBody,
        slasPopup: Boolean,
        slasResponse: DeliveryWindowsResponse? = null
    ) {
        // Stamped before any network call, so the logged checkout time includes the quote and the
        // seller check.
        checkoutStartTime = Calendar.getInstance().timeInMillis
        runOnUi{
            // Resolves to showLoading on the parent fragment manager through the private
            // extension.
            loadingDialog.show(parentFragmentManager)
        }
        analyticsTracker.logGoToCheckout()
        // The quote and the seller check run one after the other on an IO coroutine, so every UI
        // step inside goes through runOnUi.
        CoroutineScope(Dispatchers.IO).launch{
            // Without connection the no-internet dialog is shown and nothing is requested.
            if (!ConnectivityChecker.isConnected(requireContext())) {
                Logger.log("Error Internet Conection")
                runOnUi { showNoInternetDialog() }
                return@launch
            }
            commonCart.quoteDelivery(deliveryBody).also { res ->
                commonCart.verifySeller().also { value ->
                    Logger.log("verifySeller - $res -> $value")
                    // Both calls returned entities. A quote with messages goes to
                    // sendDeliveryResponse for those messages to be handled; otherwise checkout
                    // opens through onDeliveryVerified.
                    if (res.entity != null && value.entity != null) {
                        Logger.log("verifySeller - ok both")
                        val onVerified = { onDeliveryVerified(res, value, slasPopup) }
                        if (res.entity?.messages?.isNotEmpty() == true) {
                            sendDeliveryResponse(res.entity!!)
                        } else {
                            onVerified()
                        }
                    } else {
                        Logger.log("verifySeller - both fail")

                        // The seller check returned true while the quote failed: the loader closes
                        // and the flow stops without an error dialog.
                        if (value.entity != null && value.entity!!) {
                            runOnUi { loadingDialog.dismiss() }
                            return@launch
                        }
                        // An errKey of "401" on the quote, or on the seller check, shows the
                        // session-expired dialog and skips the cart reload.
                        if(res.entity == null && res.errKey == "401") {
                            runOnUi { loadingDialog.dismiss() }
                            showSessionExpiredDialog(requireContext(), parentFragmentManager)
                        } else if(value.errKey == "401") {
                            runOnUi { loadingDialog.dismiss() }
                            showSessionExpiredDialog(requireContext(), parentFragmentManager)
                        } else {
                            runOnUi { loadingDialog.dismiss() }
                            // A quote errKey of "500" leads, in order, to: the window-failure
                            // dialog when the feature is on; else, when windows were asked for
                            // (slasPopup), checkout with "deliveryWindowsError" if the response
                            // had windows, or with "empty" if not; else the general error. Any
                            // other errKey gives the general error.
                            if(res.errKey == "500") {
                                if (featureConfig.isEnabled()) {
                                    showDeliveryWindowError()
                                } else if(slasPopup) {
                                    var nameQuote = "empty"
                                    slasResponse?.let { response ->
                                        if (response.slas.isNotEmpty() && response.scheduledSla.hasWindows()) {
                                            commonCart.setSlaWindows(response.slas.toList())
                                            nameQuote = "deliveryWindowsError"
                                        }
                                    }
                                    cartViewModel.handleIntent(CartIntent.NavigateCheckoutUiIntent(nameQuote, true))
                                } else {
                                    onGeneralError(value.exception?.message)
                                }
                            } else {
                                onGeneralError(value.exception?.message)
                            }
                            // Every error path except the two 401 branches reloads the cart
                            // afterwards.
                            reloadCart()
                        }
                    }
                }
            }
        }
    }

    private fun dismissComposeHost() {
        composeHost?.dismiss()
        composeHost = null
    }

    private fun updateMinimumPurchase(total: Float?) {
        // A null total counts as 0. For example, a minimum of 5000 with a total of 4200 shows the
        // notice, and a total of 5000 counts as reached.
        val isReached = minimumAmount <= (total ?: 0f)
        // The delivery info layout is hidden on every call, in both branches.
        binding.layoutDeliveryInfo.visibility = View.GONE
        if (!isReached) {
            val formattedAmount = priceFormatter.format(minimumAmount, country)

            binding.clMinimumPurchase.show()
            val text = String.format(getString(R.string.minimum_purchase_text), formattedAmount)
            val spannable: Spannable = SpannableStringBuilder().append(text)
            // The amount is styled only while attached to a context; the span runs from where the
            // formatted amount first appears to the end of the text.
            context?.let {
                spannable.setSpan(
                    TextAppearanceSpan(it, R.style.V2_Body_Xs_Bold_AlertErrorDarkII),
                    text.indexOf(formattedAmount),
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvMinimumPurchase.setText(spannable)
            // The analytics event fires on the first render below the minimum and not again until
            // the minimum has been reached.
            if(!isCartValid){
                analyticsTracker.logMinimumPurchase(formattedAmount)
                isCartValid = true
            }
        } else {
            binding.clMinimumPurchase.hide()
            isCartValid = false

            if (primeFeature.isEnabled()) {
                val currentPrime = prime
                if (currentPrime != null && currentPrime.content.active) {
                    // The current prime-user value picks the subtitle text; with no value yet, no
                    // subtitle is shown.
                    val userIsPrime = cartViewModel.getPrimeUserData().value
                    if (userIsPrime != null) {
                        showSubtitle(buildPriceText(currentPrime.getMessageAboutDeliveryPrice(userIsPrime), total, userIsPrime))
                    }
                }
            }
        }
    }

    private fun initCart(){
        runOnUi {
            // Shown on the child manager; a load callback in onCartUpdate hides it.
            loadingDialog.show(childFragmentManager)
        }
        CoroutineScope(Dispatchers.Main).launch {
            commonCart.refreshCart()
            // The promotion flag is cleared after refreshCart has been called, so the update that
            // follows renders the cart instead of calling initCart again.
            setPromotionVisible(false)
        }
    }

    private fun assignItemPrices(orderItem: CartOrderItemModel) {
        // The line's price fields are filled in place before renderCartItems copies it. For
        // example, online with prices [balance 990, default 1050] only default 1050 survives as
        // the first price; offline both survive, balance first and default second.
        orderItem.prices?.let { prices ->
            val filteredPrices = prices.filter { price ->
                // Si el carro está offline o no es "saldo", retornamos true (incluye el precio).
                // Si está online, el precio se incluye solo si representa algo DISTINTO a "saldo".
                commonCart.isOffline || price.paymentSystem != "cencopaySaldo"
            }

            // Prices are in cents and are divided by 100 before formatting, so 105000 shows as
            // 1050 in the country's format.
            filteredPrices.firstOrNull()?.let {
                it.sellingPrice?.let { firstPrice ->
                    orderItem.firstPrice = priceFormatter.format(firstPrice.toFloat() / 100, country)
                }
                it.paymentSystem?.let { firstPaymentSystem ->
                    orderItem.firstPaymentType = firstPaymentSystem
                    orderItem.firstCard = cardIconFor(firstPaymentSystem)
                }
            }

            if (filteredPrices.size > 1) {
                filteredPrices[1].sellingPrice?.let { secondPrice ->
                    orderItem.secondPrice = priceFormatter.format(secondPrice.toFloat() / 100, country)
                }
                filteredPrices[1].paymentSystem?.let { paymentSystem ->
                    orderItem.secondPaymentType = paymentSystem
                    orderItem.secondCard = cardIconFor(paymentSystem)
                }
            }
        }
    }

    private fun sendDeliveryWindows(body: DeliveryWindowsResponse?) {
        // Nothing is sent without a selected window. The body carries the cart id, the session
        // token and the window, with slasPopup true.
        commonCart.selectedWindow?.let {
            addDeliveryProcess(
                deliveryBody = DeliveryWindowsToSendBody(
                    commonCart.cartId,
                    commonCart.sessionToken,
                    it.toDeliveryWindowToSend()
                ),
                slasPopup = true,
                slasResponse = body
            )
        }
    }

    /**
     * The sort key for renderTotals: the balance line comes first, default second and everything
     * else last, for example [other, default, balance] becomes [balance, default, other].
     */
    private fun paymentSystemToCode(paymentSystem: String): Int {
        return when(paymentSystem) {
            "cencopaySaldo" -> 0
            "default" -> 1
            else -> 2
        }
    }

    private fun increaseQuantity(product: ProductAddedModel, quantity: Int?) {
        // The units this product's own line holds, whatever the cart's other lines hold.
        val maxQuantity = commonCart.getQuantityFor(product.itemId)
        // The product is added only when its line is nonzero and its own limit, getMaxQuantity(),
        // exceeds it; otherwise the limit message is shown.
        if (maxQuantity != 0 && commonCart.getMaxQuantity(product.itemId) > maxQuantity) {
            // cartAction records the add before the request goes to commonCart.
            cartAction = BaseCartFragment.CartAction.ADD_CART_ACTION
            commonCart.addProduct(product, quantity, "Carro: Aumentar cantidad")
        } else {
            runOnUi {
                showMessage(getString(R.string.maximum_reached))
            }
        }
    }

    private fun setupProgressAnimation() {
        // The animation plays once; its finish callback cancels it so it does not keep running.
        binding.progressAnimation.play()
        binding.progressAnimation.setCallback(object : AnimationCallback {
            override fun onAnimationFinished() {
                binding.progressAnimation.cancelAnimation()
            }
        })
    }

    private fun showEmptyCartDialog() {
        // Confirming runs emptyCart with its defaults (update the cart, no out-of-stock check)
        // before closing; cancelling only closes.
        val dialog = ConfirmationDialog.newInstance(
            getString(R.string.empty_cart_confirmation_message),
            getString(R.string.empty_yes),
            getString(R.string.cancel),
            { confirmDialog ->
                emptyCart()
                confirmDialog.dismiss()
            },
            { cancelDialog -> cancelDialog.dismiss() }
        )
        dialog.show(childFragmentManager)
    }

    private fun hasCurrentCode(): Boolean {
        return cartViewModel.getSellerCode().orEmpty().isNotEmpty()
    }

    private fun showDeliveryTooltip() {
        // The tooltip is anchored to the delivery options button, and the first-time flag is set
        // to false so it does not show again.
        runOnUi {
            binding.tooltipView.apply {
                visibility = View.VISIBLE
                setAnchorView(binding.headerCart.btnDeliveryOptions)
            }
            cartViewModel.handleIntent(CartIntent.SetIsFirstTimeOnCartIntent(false))
            cartViewModel.handleIntent(CartIntent.ClearAllIntent)
        }
    }

    private fun checkPendingDeliveryOptions() {
        if (deliveryWindowsPending && featureConfig.isEnabled()) {
            showDeliveryWindows(
                isEditing = true,
                isPrimeEnabled = primeFeature.isEnabled(),
                selectedWindow = commonCart.selectedWindow
            )
        }
    }

    private fun reloadView() {
        setupCartView()
    }

    private fun syncCartState() {
        updateCartState(hasItems = hasProducts())
    }

    private var cartDelegate: CartDelegate? = null

    private var isUpdating: Boolean = false

    // --- Activity Result Launcher ---
    private val activityLauncher: ActivityResultLauncher<Intent> get() = activityResultLauncher // Launches checkout and collection screens

    /**
     * Removes expired entries from the internal tracking maps.
     * If any entry expired and the cart has items, the cart state is refreshed.
     */
    private fun removeExpiredUnavailableItems() {
        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating it throws ConcurrentModificationException. An entry stamped at t+3000 is
        // removed at the first tick after that time.
        val now = Date()
        val expiredPendingKeys = mutableListOf<String>()
        val expiredRecentKeys = mutableListOf<String>()

        // 1. Scan for expired items in the pendingActions map
        pendingActions?.forEach { (itemId, data) ->
            if (now.time > data.time) expiredPendingKeys.add(itemId)
        }
        // Remove expired pending items from the tracking map
        expiredPendingKeys.forEach { pendingActions?.remove(it) }

        // 2. Scan for expired items in the recentlyAddedItems map
        recentlyAddedItems?.forEach { (itemId, data) ->
            if (now.time > data.time) expiredRecentKeys.add(itemId)
        }
        // Remove the expired items from the tracking map
        expiredRecentKeys.forEach { recentlyAddedItems?.remove(it) }

        // 3. If any expired items were found, update the cart state to reflect the change
        val currentItems = (cartViewModel.getCartState().value as CartModel?)?.items
        // Observers are refreshed only when something expired and the current cart state still has
        // lines.
        if (!currentItems.isNullOrEmpty() && (expiredPendingKeys.isNotEmpty() || expiredRecentKeys.isNotEmpty())) {
            refreshCartState()
        }
    }

    /**
     * Sends the cart view analytics with the products in the cart and the total value.
     */
    private fun clearCartState() {
        val priceFormatter = PriceFormatter()
        // Analytics takes the currency code derived from the country resource, not the raw country
        // code.
        val countryCode = priceFormatter.currencyCode(requireContext().resources.getString(R.string.country_iso))
        val items = commonCart.cart?.items
        // The total arrives in cents; 125000 is logged as 1250.0, and a missing cart logs 0.0.
        val cartTotal = commonCart.cart?.let { (it.total ?: 0.0) / 100 } ?: 0.0
        val listOfCartOrderItemAnalytics = mutableListOf<CartOrderItemAnalytics>()
        items?.forEach {
            val categoryName = it.productCategories?.joinValues() ?: ""
            listOfCartOrderItemAnalytics.add(
                CartOrderItemAnalytics(
                    id = it.id,
                    name = it.name,
                    price = it.price,
                    quantity = it.quantity,
                    brand = it.brand,
                    category = categoryName
                )
            )
        }
        analyticsTracker.logCartView(countryCode, listOfCartOrderItemAnalytics, cartTotal)
    }

    /**
     * Sets up the RecyclerView for the cart list.
     * Configures the layout manager, adapter, animations, and swipe behaviors for cart items.
     */
    private fun setupRecyclerView() {
        binding.apply {
            rvMyCart.apply {
                // Set a LinearLayoutManager to display items vertically
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // Set a custom animator for cart item changes
                itemAnimator = CartItemAnimator()

                // Attach a touch helper to support swipe actions
                val cartSwipeHandler = CartSwipeHandler(
                    requireContext(),
                    requireActivity().resources.displayMetrics
                )
                // setupCartView calls this again, so each call attaches another ItemTouchHelper to
                // the same list.
                ItemTouchHelper(cartSwipeHandler).attachToRecyclerView(this)
                adapter = cartAdapter
            }
        }
    }

    /**
     * Sends the chosen delivery response to the cart view model for the current order form.
     *
     * @param deliveryResponse The delivery response chosen by the user.
     * @see DeliveryResponse
     * @see CartIntent.CleanErrorMessages
     */
    private fun sendDeliveryResponse(deliveryResponse: DeliveryResponse) {
        // Nothing is sent when the cart has no orderFormId; the loader from addDeliveryProcess is
        // not hidden here.
        commonCart.cart?.orderFormId?.let {
            cartViewModel.handleIntent(
                CartIntent.CleanErrorMessages(
                    it,
                    deliveryResponse
                )
            )
        }
    }

    /**
     * Sends analytics for every product currently in the cart.
     *
     * @param cartModel The current cart model
     */
    private fun saveCart(cartModel: CartModel?) {
        try {
            // A null cart sends nothing; any exception while building the event is only logged.
            if (cartModel != null) {
                val priceFormatter = PriceFormatter()

                val currencyCodeForAnalytics =
                    priceFormatter.currencyCode(requireContext().resources.getString(R.string.country_iso))

                val listOfAnalyticsProducts = mutableListOf<ProductAnalytics>()

                cartModel.items?.forEachIndexed { index, itemData ->
                    val couponName =
                        if (itemData.calculatedPromotions.isNullOrEmpty()
                                .not()
                        ) itemData.calculatedPromotions!![0].text ?: "" else ""
                    // The first value of the pair returned by comparablePrice is the price
                    // reported for the line.
                    val priceToCompare =
                        PriceCalculator.comparablePrice(
                            itemData.price,
                            itemData.listPrice,
                            itemData.sellingPrice,
                            commonCart.totalAmount
                        ).first

                    // pos is the line's index in the cart, starting at 0.
                    listOfAnalyticsProducts.add(
                        ProductAnalytics(
                            id = itemData.id,
                            name = itemData.name,
                            category = itemData.categoryTree,
                            list = "",
                            brand = itemData.brand,
                            price = priceToCompare.toFloat(),
                            currency = currencyCodeForAnalytics,
                            onSale = "",
                            quantity = itemData.quantity,
                            pos = index,
                            couponName = couponName
                        )
                    )
                }
                // Convert cart total to string format for analytics
                val amount = cartModel.total.toString()
                analyticsTracker.logCartItems(
                    listOfAnalyticsProducts,
                    currencyCodeForAnalytics,
                    amount
                )
            }
        } catch (ex: Exception) {
            Logger.debug(ex)
        }
    }

    /**
     * Injects dependencies into this fragment using Dagger2.
     */
    private fun injectDependencies() {
        // The application context must implement CoreComponentProvider, otherwise the cast throws
        // ClassCastException. Injection happens in onCreate, so fields are set before
        // onViewCreated reads them.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerCartComponent.factory()
            .create(coreComponent)
            .injectCartFragment(this)
    }

    /**
     * Sends a decrease-quantity analytics event for every item in the cart.
     */
    private fun clearOrderState() {
        val countryCode = requireContext().resources.getString(R.string.country_iso)
        val priceFormatter = PriceFormatter()
        // One remove event per line with that line's full quantity. emptyCart calls this before
        // clearing, while the lines still exist.
        commonCart.cart?.items?.forEach { cartOrderItemModel ->
            val product = cartOrderItemModel.toProductModel()
            val couponName =
                if (product.calculatedPromotions.isNullOrEmpty()
                        .not()
                ) product.calculatedPromotions!![0].text else ""
            analyticsTracker.logRemoveFromCart(
                ProductAnalytics(
                    id = product.itemId,
                    name = product.name,
                    category = product.categoryTree,
                    list = "",
                    brand = product.brand,
                    price = product.price,
                    currency = priceFormatter.currencyCode(countryCode),
                    onSale = "",
                    action = "Carro: Disminuir cantidad",
                    quantity = cartOrderItemModel.quantity,
                    couponName = couponName ?: ""
                )
            )
        }
    }

    /**
     * Tracks the cart items whose requested quantity is not available, based on the cart messages,
     * and schedules the cart refresher if any item is tracked.
     *
     * @param cartData The current CartModel
     * @return The same CartModel, for chaining
     */
    private fun markUnavailableItems(cartData: CartModel): CartModel {
        val now = Date()

        // Only messages whose code starts with "itemQuantityNotAvailable" and carry an ean count.
        // Every line with that ean gets a pending entry, for example at now 10 000 ms one expiring
        // at 13 000 ms, and loses any recently-added entry.
        cartData.messages?.forEach { message ->
            if (message.code.orEmpty().startsWith("itemQuantityNotAvailable")) {
                val ean = message.fields?.ean

                if (ean != null) {
                    cartData.items?.forEachIndexed { index, item ->
                        if (item.ean == ean) {
                            pendingActions?.put(
                                item.id,
                                WithoutStockDataModel(
                                    id = item.id,
                                    quantity = item.quantity,
                                    time = now.time + 3000
                                )
                            )
                            recentlyAddedItems?.remove(item.id)
                        }
                    }
                }
            }
        }

        // The timer is started only when something is tracked and no run is going; with the maps
        // null (paused), nothing is tracked.
        if (!pendingActions.isNullOrEmpty() && !cartRefresher.isScheduled()) {
            cartRefresher.schedule()
        }

        // Only the tracking maps change here; the model itself is returned as it came in.
        return cartData
    }

    /**
     * Sets up click listeners for the buttons of the cart screen.
     * The edit delivery button is only wired when the feature is enabled.
     */
    private fun setupClickListeners() {
        binding.apply {
            btnEmptyCart.setOnClickListener {
                showEmptyCartDialog()
            }

            // Pay only sends DismissTooltipIntent.
            btnPay.setOnClickListener {
                cartViewModel.handleIntent(CartIntent.DismissTooltipIntent)
            }

            headerCart.btnHeaderAction.setOnClickListener {
                cartViewModel.handleIntent(CartIntent.OpenCartIntent)
            }

            // The feature is read once, when listeners are set up in onViewCreated; turning it on
            // later does not wire the edit button.
            if (featureConfig.isEnabled()) {
                headerCart.btnEditDelivery.setOnClickListener {
                    analyticsTracker.logEditDelivery(cartViewModel.isFirstTimeTooltipPending())
                    reloadDelivery()
                }
            }
        }
    }

    /**
     * Dismisses the compose bottom sheet dialog, if one is shown.
     */
    private fun dismissLoading() {
        // The sheet reference is kept, so showDialog does not build a new one until a listener
        // clears it.
        composeHost?.dismiss()
    }

    /**
     * Finishes the cart screen and sets the result code for the activity that started it.
     * Only the result codes 1, 2 and 105 are set.
     *
     * @param resultCode The result code to set
     */
    private fun finishWithResult(resultCode: Int = 0) {
        when (resultCode) {
            1 -> requireActivity().setResult(1)
            2 -> requireActivity().setResult(2)
            105 -> requireActivity().setResult(105)
        }
        requireActivity().finish()
    }

    /**
     * Checks if the given date string is in the past (expired).
     *
     * @param stringDate The date to check, in string format
     * @return true if the date is expired, false otherwise
     */
    private fun isExpired(stringDate: String?): Boolean {
        // The pattern expects a UTC-marked timestamp with milliseconds. A null or unparseable date
        // leaves the calendar at the time read first, so the result then only depends on whether
        // the clock moved between the two reads.
        val calendar = Calendar.getInstance()
        stringDate?.let { dateString ->
            val parsedDate = dateString.toDate(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
            calendar.time = parsedDate ?: return@let
        }
        val currentDate = Calendar.getInstance().time
        return calendar.time.before(currentDate)
    }

    /**
     * Reloads the delivery if [isCheckWindows] is true.
     * Otherwise builds a delivery windows body or a promise body and sends it.
     *
     * @param isCheckWindows Whether to reload the delivery instead of sending a body.
     * @see PromiseToSendBody
     * @see DeliveryWindowsToSendBody
     */
    private fun sendDeliveryRequest(isCheckWindows: Boolean) {
        // The ShouldUseNativeCheckoutState answer arrives here. true reloads the windows for
        // checkout, false builds a body from the header's mode and type.
        if (isCheckWindows) {
            reloadDelivery(true)
        } else {
            // With a coupon, a selected delivery window is required; the !! below throws when
            // the cart has none.
            val window = if (hasCoupon()) {
                val selected = commonCart.selectedWindow

                DeliveryWindowsToSendBody(
                    deliveryMode,
                    deliveryType,
                    selected?.toDeliveryWindowToSend()!!
                )
            } else {
                // Without a window the promise body carries itemCount as text, for example "2".
                PromiseToSendBody(
                    deliveryMode,
                    deliveryType,
                    itemCount.toString()
                )
            }

            // slasPopup is false, so a "500" quote error can only end in the window-failure dialog
            // or the general error.
            addDeliveryProcess(
                window,
                false
            )
        }
    }

    /**
     * Navigates to the checkout screen with the given simulation response type.
     *
     * Sets up the intent with the store status and user type, sends the cart view analytics
     * and launches the checkout activity.
     *
     * @param simulationResponseType Simulation result as a string
     */
    private fun navigateToCheckout(simulationResponseType: String) {
        // The checkout activity is started by class name with the store and minimum-amount state;
        // it answers through activityResultLauncher with 105 or 107.
        Intent().apply {
            // Pass simulation and store status to checkout
            putExtra("simulationResponseType", simulationResponseType)
            putExtra("isStoreClosed", hasCartError)
            putExtra("storeOpeningTime", closingTime)
            putExtra("minimumAmount", minimumAmount)
            putExtra(
                "minimumAmountForFreeShipping",
                minimumAmountForFreeShipping
            )
            putExtra(
                "minimumAmountForFreeShippingMessage",
                prime?.getMessageAboutDeliveryPrice(
                    isCheckoutEnabled
                ) ?: ""
            )
            putExtra("isPrimeUser", isCheckoutEnabled)
            context?.let {
                setClassName(
                    it,
                    "com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity"
                )
            }
        }.run {
            // The cart-view analytics are sent just before the activity starts.
            clearCartState()
            activityLauncher.launch(this)
        }

        // Hide loading and clear dialogs
        runOnUi {
            // The loader and every dialog are closed after the launch so nothing stays over the
            // cart when the user comes back.
            checkoutRouter.hideLoading()
        }
        clearDialogs()
    }

    /**
     * Hides the full-cart notice when checkout is enabled (adds are allowed).
     */
    private fun showSkeleton() {
        // The notice is hidden only when checkout is enabled, which is the opposite condition to
        // loadCartIfNeeded.
        if (commonCart.isCheckoutEnabled) {
            runOnUi {
                binding.dacFullCart.dismiss()
            }
        }
    }

    /**
     * Opens the collection screen with products similar to the given one.
     *
     * @param product The product to show similar products for
     */
    private fun addProductToCart(product: ProductModel) {
        analyticsTracker.logSimilarProducts(PLP_LABEL)

        Intent().apply {
            putExtra(PRODUCT_ID, product.itemId)
            putExtra(FIRST_LEVEL_CATEGORY, product.firstLevelCategoryId)
            putExtra(SECOND_LEVEL_CATEGORY, product.secondLevelCategoryId)
            putExtra(LAYOUT_TYPE, COLLECTION_TYPE)
            putExtra(IS_FROM_UPSELLING, true)
            setClassName(
                requireContext(),
                NAVIGATE_TO_COLLECTION
            )
        }.run {
            activityLauncher.launch(this)
            requireActivity().overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }

    /**
     * Loads the cart if checkout is not enabled.
     */
    private fun loadCartIfNeeded() {
        // When checkout is not enabled, loadCart shows the full-cart notice, which dismisses
        // itself.
        if (commonCart.isCheckoutEnabled.not()) {
            loadCart()
        }
    }

    /**
     * Navigates to the web-based checkout.
     *
     * Fetches the cookies, keeps the "VtexIdclientAutCookie" cookies that pass the expiration check
     * and, if any remain and there are at least three cookies, sends the first three cookies to the view model.
     * Otherwise it opens the fallback checkout.
     */
    private fun navigateToWebCheckout() {
        lifecycleScope.launch {
            // Runs in lifecycleScope; when the fetch returns no entity, nothing happens.
            val response = commonCart.fetchCart().entity

            response?.let { cart ->
                cart.cookies.filter { it.name.contains("VtexIdclientAutCookie") }
                    .filter { cookie ->
                        !isExpired(cookie.expirationDate)
                    }
                    .run {
                        // The filter only decides whether the cookies are usable. The three sent
                        // are the first three of the full list; for example, with [a, b, c] and c
                        // a valid auth cookie, a, b and c are sent. Otherwise native checkout
                        // opens with "empty".
                        if (isNotEmpty() && cart.cookies.size >= 3) {
                            cartViewModel.handleIntent(
                                CartIntent.RefreshCookiesUiIntent(
                                    "${cart.cookies[0].name}=${cart.cookies[0].value}",
                                    "${cart.cookies[1].name}=${cart.cookies[1].value}",
                                    "${cart.cookies[2].name}=${cart.cookies[2].value}"
                                )
                            )
                        } else {
                            navigateToCheckout("empty")
                        }
                    }
            }
        }
    }

    /**
     * Shows the compose bottom sheet dialog with the given texts, if it is not already shown.
     *
     * @param data Text shown in the dialog
     * @param buttonsAdded Text shown in the dialog
     */
    private fun showDialog(data: String, buttonsAdded: String) {
        // Only one sheet at a time. Dismiss and cancel both null the reference so a later call can
        // show a new one.
        if (composeHost == null) {
            composeHost = ComposeBottomSheetDialog.newInstance(true) {
                ComposeContent(
                    header = data,
                    buttonsAdded = buttonsAdded,
                    fragment = this
                )
            }
            composeHost?.let {
                it.setDismissListener {
                    composeHost = null
                }
                it.setCancelListener {
                    composeHost = null
                }
                it.show(childFragmentManager, COMPOSE_FRAGMENT_DIALOG_TAG)
            }
        }
    }

    /**
     * Tells the cart view model whether this is the first time on the cart,
     * depending on whether the feature is enabled.
     */
    private fun sendSubscriptionState() {
        // renderCart calls this on every render with a total above 0 and rows present.
        if (featureConfig.isEnabled()) {
            cartViewModel.handleIntent(CartIntent.IsFirstTimeOnCartIntent(true))
        } else {
            cartViewModel.handleIntent(CartIntent.SetIsFirstTimeOnCartIntent(false))
        }
    }

    /**
     * Refreshes the RecyclerView adapter to reflect any data changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        // Forces every visible row to rebind; renderCartItems calls it once after a removal.
        cartAdapter.notifyDataSetChanged()
    }

    /**
     * featureConfig and showDeliveryOptionsButton invoke this instance.
     */
    @Inject
    lateinit var eventTracker: IsArgentinaOrBrazilUseCase

    /**
     * The deleted-products sheet. While non-null, showDeletedProductsDialog builds no second one.
     */
    private var composeHost2: ComposeBottomSheetDialog? = null

    private var sellerOpeningTime: String? = null

    /**
     * The full-screen info dialog. showInfoDialog returns early while it is added, and
     * clearDialogs closes and nulls it.
     */
    var cartAdapter2: FullScreenDialogFragment? = null
        private set

    private var blacklistDialog: FullScreenDialog? = null

    /**
     * Hides the loader and shows the full-cart notice, which dismisses itself; showSkeleton
     * dismisses it early when checkout is enabled.
     */
    private fun loadCart() {
        runOnUi {
            checkoutRouter.hideLoading()
            binding.dacFullCart.showWithAutoDismiss()
        }
    }

    private fun disableDeliveryOptions() {
        setDeliveryOptionsEnabled(false)
    }

    private fun enableDeliveryOptions() {
        setDeliveryOptionsEnabled(true)
    }

    /**
     * The button's enabled state is changed on the UI thread because callers may run on other
     * threads.
     */
    private fun setDeliveryOptionsEnabled(enabled: Boolean) {
        runOnUi {
            binding.headerCart.btnDeliveryOptions.isEnabled = enabled
        }
    }

    private fun handleCartResponse(
        errorCode: String,
        success: Boolean = false,
        onSuccess: () -> Unit
    ) {
        // Without connection only the no-internet dialog shows and onSuccess is not run.
        if (ConnectivityChecker.isConnected(requireContext())) {
            runOnUi {
                checkoutRouter.hideLoading()
                // success true skips the error dialog: the loaded flag is cleared, the loader
                // shown, the cart reloaded and onSuccess run. OnUpdateCartFail after a remove-all
                // goes this way.
                if (success) {
                    cartDataLoaded = false
                    checkoutRouter.showLoading(childFragmentManager)
                    reloadCart()
                    onSuccess()
                } else {
                    analyticsTracker.logErrorMessage(getString(R.string.cart_fail_message))
                    showDialog(
                        R.string.cart_error_title,
                        R.string.cart_error_message,
                        getString(R.string.cancel_order_form_final_message_retry),
                        getString(R.string.go_back_alternative),
                        { _ ->
                            checkoutRouter.showLoading(childFragmentManager)
                            onSuccess()
                        },
                        { _ -> activity?.onBackPressedDispatcher?.onBackPressed() },
                        { checkoutRouter.hideLoading() },
                        true,
                        errorCode
                    )
                }
            }
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * The loader closes and the blacklist dialog opens.
     */
    private fun showBlacklistedUser() {
        runOnUi {
            checkoutRouter.hideLoading()
        }
        val errordialog = FullScreenDialog.newInstance(
            message = getString(R.string.user_blacklisted),
        )
        blacklistDialog = errordialog
        if (errordialog != null) {
            errordialog.setImage(R.raw.bolsa_4)
            errordialog.show(childFragmentManager)
        }
        // Closes the screen a few seconds after the blacklist notice is shown
        lifecycleScope.launch {
            delay(5000L)
            activity?.finish()
        }
    }

    private fun setErrorAndShow(message: String) {
        hasCartError = true
        showErrorState(message)
    }

    /**
     * Pay is turned off, the window and order-state texts are hidden and the error card is shown.
     * Tapping its icon sends the message with the seller error title.
     */
    private fun showErrorState(message: String) = with(binding) {
        btnPay.isEnabled = false
        val header = headerCart
        hide(header.tvDeliveryWindow)
        hide(header.orderStateLabel)
        show(header.cardErrorBalancer)
        header.errorIcon.setOnClickListener {
            handleErrorAction(message)
        }
    }

    private fun refreshHeader() = with(binding) {
        hide(headerCart.cardErrorBalancer)
        // With a coupon, the delivery texts come from the cart's chosen delivery and the window is
        // shown. Without one, fixed "delivery"/"Express" values are used and the window text is
        // hidden.
        if (hasCoupon()) {
            deliveryType = commonCart.deliveryMethod
            deliveryMode = commonCart.deliveryInfo.deliveryName
            (orderStateView as View).visibility = View.GONE
            // The options button shows only when eventTracker allows it.
            showDeliveryOptionsButton()

            val header = headerCart
            bindDeliveryWindowText(
                header.tvDeliveryWindow,
                commonCart.deliveryInfo.day,
                commonCart.deliveryInfo.time,
            )

            // true labels the button for editing with an edit icon, false labels it for scheduling
            // with a calendar icon.
            bindDeliveryHeader(header, true)
        } else {
            deliveryType = "delivery"
            deliveryMode = "Express"
            (orderStateView as View).visibility = View.VISIBLE
            showDeliveryOptionsButton()

            val header = headerCart
            hide(header.tvDeliveryWindow)

            bindDeliveryHeader(header, false)
        }
    }

    private fun showDeliveryOptionsButton() {
        runOnUi {
            if (eventTracker.invoke()) {
                show(binding.headerCart.btnDeliveryOptions)
            }
        }
    }

    private fun emptyCart(
        updateCartModel: Boolean = true,
        checkOutOfStock: Boolean = false
    ) {
        // Analytics first, then clearOrderState, which needs the lines still in the cart to send
        // one remove event per line.
        analyticsTracker.logEmptyCart()
        clearOrderState()
        isCartEmptyFlag = true
        // The cart load and the stock check run in lifecycleScope after the flag is set.
        lifecycleScope.launch {
            cartViewModel2.handleIntent(CartIntent.LoadCartIntent)
            if (updateCartModel) {
                commonCart.checkStockAvailability(checkOutOfStock)
            }
        }
    }

    private fun updateCartState(
        hasItems: Boolean = false,
        saveToDb: Boolean = false,
        checkOutOfStock: Boolean = false
    ) {
        // hasItems true renders any cart. hasItems false renders only a cart whose value is above
        // 0, and otherwise resets to the empty views and posts an empty CartModel.
        if (hasItems) {
            commonCart.cart?.let { cart ->
                if (checkOutOfStock) {
                    // Works on a copy; only the tracking maps change and the copy is dropped.
                    markUnavailableItems(cart.copy())
                }
                // postValue can be called from any thread; observers get a copy of the current
                // cart.
                cartViewModel2.getCartState().postValue(commonCart.cart?.copy())
                // The cart analytics go out only when saveToDb is true.
                if (saveToDb) saveCart(cart)
                runOnUi {
                    applyCartModel(
                        cart
                    )
                }
            }
        } else {
            commonCart.cart?.takeIf { it.value > 0f }?.let { cart ->
                if (checkOutOfStock) {
                    markUnavailableItems(cart.copy())
                }
                cartViewModel2.getCartState().postValue(commonCart.cart?.copy())
                runOnUi {
                    applyCartModel(
                        cart
                    )
                    // The summary is redrawn only on this branch.
                    updateCartSummary()
                }
            } ?: run {
                resetCartViews()
                if (!commonCart.isInitialized && !isCartEmptyFlag) {
                    isCartEmptyFlag = false
                }
                // Observers see an empty model, and the cart-state observer stops at its
                // empty-items check.
                cartViewModel2.getCartState().postValue(CartModel())
            }
        }
    }

    private fun showDeletedProductsDialog(model: DeliveryResponse) {
        // Only one sheet at a time; dismissing or cancelling it runs resetDeletedProductsSheet.
        if (composeHost2 == null) {
            val dialog = ComposeBottomSheetDialog.newInstance(true) {
                DeletedProductsContent(
                    deliveryModel = model,
                    listener = this
                )
            }
            composeHost2 = dialog
            dialog?.apply {
                setDismissListener {
                    resetDeletedProductsSheet()
                }
                setCancelListener {
                    resetDeletedProductsSheet()
                }
            }
            composeHost2?.show(childFragmentManager, "deletedProdcts")
        }
    }

    private fun showDeliveryWindowError() {
        val message = getString(R.string.cart_delivey_window_fail_message)
        analyticsTracker.logErrorMessage(message)
        runOnUi {
            checkoutRouter.hideLoading()
            // Closing the dialog enables the delivery options button again.
            showInfoDialog(
                message,
                getString(R.string.cart_delivey_window_fail_btn),
                onDismiss = { enableDeliveryOptions() }
            )
        }
    }

    private fun showConfirmDialog(
        title: String,
        message: String,
        onConfirm: () -> Unit
    ) {
        // The loader is hidden before the dialog opens so it does not cover it.
        checkoutRouter.hideLoading()

        val dialog = CartInfoDialog.newInstance(
            title = title,
            message = message,
            onAccept = { onConfirm() }
        )
        dialog.showDialog(childFragmentManager)
    }

    private fun updateButtons(cartModelSellerMinValue: Float?) {
        runOnUi {
            // Pay is enabled only when the total reaches the seller minimum, and a null total
            // counts as 0. Example: minimum 5000 with total 4200 disables it; total 5200 enables
            // it.
            val enable =
                minimumAmount <= (cartModelSellerMinValue ?: 0f)

            binding.btnEmptyCart.isEnabled = !commonCart.isCartEmpty
            // Pay also needs no cart error unless checkoutBlocked is set. For example,
            // hasCartError true with checkoutBlocked false keeps it off at any total.
            binding.btnPay.isEnabled =
                (checkoutBlocked || !hasCartError) && enable
        }
    }

    private fun showSellerClosedWithWindows() {
        // Save-for-later is turned on and the window flag cleared before the message shows.
        commonCart.setSaveForLater(true)
        hasDeliveryWindow = false
        val message = resources.getString(R.string.seller_closed_with_windows_error)
        resetDialogs()

        val sellerCode = cartViewModel2.sellerCode
        // The view model's seller code text, when present, replaces the resource message.
        showErrorState(sellerCode ?: message)
    }

    private fun showErrorMessage(message: String) {
        hasCartError = true
        showErrorState(message)
    }

    private fun handleBackAction() {
        runOnUi {
            if (commonCart.isCheckoutEnabled) {
                renderCart(null)
            } else {
                refreshHeader()
            }
        }
    }

    private fun resetDeletedProductsSheet() {
        // The reference is cleared so a later sheet can open, then onResume runs again, refetching
        // the cart and creating new tracking maps.
        composeHost2 = null
        resetDialogs()
        onResume()
    }

    private fun showInfoDialog(
        title: String,
        message: String,
        imageUrl: String? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // Set before the early return, so the load callbacks of onCartUpdate stay quiet even when
        // an existing dialog is kept.
        cartDataLoaded = true

        if (cartAdapter2 != null && cartAdapter2!!.isAdded) return
        runOnUi {
            checkoutRouter.hideLoading()
        }

        cartAdapter2 = FullScreenDialogFragment.newInstance(
            title,
            message,
            imageUrl,
            object : ConfirmDialogListener {
                // Confirming clears the loaded flag, closes the dialog and runs onDismiss if one
                // was given.
                override fun onConfirm() {
                    cartDataLoaded = false
                    cartAdapter2?.close()
                    onDismiss?.invoke()
                }
            }
        )
        cartAdapter2?.show(childFragmentManager)
    }

    private fun handleSellerClosed(
        updateModel: Boolean,
        forceCartModel: Boolean,
    ) {
        // The cart is reset before either branch runs.
        commonCart.resetCart()
        // With an error, updateModel true gives the closed-with-windows message and false the
        // empty-windows message. Without an error, the cart is marked in course and
        // setLoadingState(forceCartModel) applies the header.
        if (hasCartError) {
            if (updateModel) {
                showSellerClosedWithWindows()
            } else {
                showEmptyWindowsClosed()
            }
        } else {
            setInCourse(true)
            setLoadingState(forceCartModel)
        }
    }

    private fun showEmptyWindowsClosed() {
        // Pickup is turned on and the window flag cleared.
        commonCart.setPickupEnabled(true)
        hasDeliveryWindow = false

        val message = resources.getString(
            R.string.seller_closed_with_empty_windows,
            sellerOpeningTime,
        )

        resetDialogs()

        val sellerCode = cartViewModel2.sellerCode
        showErrorState(sellerCode ?: message)
    }

    private fun hasProducts() = !commonCart.isCartEmpty

    private fun applyDeliveryWindow(
        windowId: String,
        deliveryDate: String,
        windowModel: DeliveryWindowModel
    ) {
        val manager = commonCart
        // Pickup and save-for-later are both turned off before the window is selected, undoing the
        // two seller-closed messages.
        manager.setPickupEnabled(false)
        manager.setSaveForLater(false)
        // windowId and deliveryDate arrive as deliveryName and deliveryChannel in
        // applyDeliveryWindow2.
        applyDeliveryWindow2(windowId, deliveryDate, windowModel)
    }

    private fun showGeneralError() {
        runOnUi {
            checkoutRouter.hideLoading()
            // Confirming runs onResume again so the cart is fetched once more.
            showInfoDialog(
                getString(R.string.err_key_general),
                getString(R.string.err_key_register_general_btn),
                "",
                { onResume() }
            )
        }
    }

    /**
     * Set when checkout or web checkout is opened.
     */
    private var isCheckoutOpened: Boolean = false

    /**
     * A cart load or a seller load already running only marks a refresh as pending, so a second
     * cart fetch is not started; otherwise the cart is fetched and its answer shows it.
     */
    private fun fetchCartOnResume() {
        if (commonCart.isRefreshing || getCartViewModel2().getSellerLoading().get()) {
            isRefreshing = true
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                isPromotionVisible = false
                commonCart.refreshCart()
            }
        }
        // The prune timer restarts in both branches.
        cartRefresher.restartTimer()
    }

    /**
     * A simpler dialog with one action; the prime failure branches use it to send
     * HideLoadingIntent.
     */
    private fun showInfoDialog(title: String, message: String, onAction: () -> Unit) {
        hide(loadingDialog)
        val dialog = CartInfoDialog.newInstance(
            title = title,
            message = message,
            onAccept = { onAction() }
        )
        dialog.showDialog(childFragmentManager)
    }

    private fun clearCartView() {
        showEmptyCartState()
        renderCart(null)
    }

    private fun showDialogWithActions(
        title: Int,
        message: Int,
        confirm: String,
        cancel: String,
        onConfirm: (DialogFragment) -> Unit,
        onCancel: (DialogFragment) -> Unit,
        onDismiss: () -> Unit,
        isTwoButtons: Boolean,
        additionalInfo: String
    ) {
        dealsEnabled = true
        runOnUi { hide(loadingDialog) }
        coordinator = FullScreenTwiButtonsCartDialog.newInstance(
            title,
            message,
            confirm,
            cancel,
            onConfirm,
            onCancel,
            onDismiss,
            isTwoButtons,
            additionalInfo
        )
        runOnUi { coordinator?.show(childFragmentManager) }
    }

    private fun handleDeliveryWindows(windows: DeliveryWindowsResponse) {
        // First branch: no cart error and no timezone restriction, so checkout goes by the express
        // SLA. Otherwise the scheduled SLA is used when it has windows, and without windows
        // checkout opens with "empty".
        if (!this.hasCartError && !(commonCart.cart != null && commonCart.cart!!.hasRestrictionsTimeZone())) {
            // The stored windows are cleared because the express path does not use them.
            commonCart.setSlaWindows(mutableListOf())
            // While the cart is processing, the already selected window is sent instead.
            if (commonCart.isProcessing) {
                sendDeliveryWindows(windows)
                return
            }
            // No express SLA means the general error, with nothing sent.
            windows.expressSla ?: kotlin.run {
                onGeneralError("")
                return
            }
            windows.expressSla?.let { sla ->
                addDeliveryProcess(
                    PromiseToSendBody(
                        sla.deliveryName ?: "",
                        sla.deliveryChannel ?: "",
                        itemCount.toString()
                    ), true, windows
                )
            }
        } else {
            if (windows.slas.isNotEmpty() && windows.scheduledSla.hasWindows()) {
                // The windows are stored so later screens can show them; with processing, the
                // already selected window is sent.
                commonCart.setSlaWindows(windows.slas.toMutableList())
                if (commonCart.isProcessing) {
                    sendDeliveryWindows(windows)
                    return
                }
                // The first delivery window of the scheduled SLA is sent, with slasPopup true.
                windows.scheduledSla?.let { sla ->
                    addDeliveryProcess(
                        DeliveryWindowsToSendBody(
                            sla.deliveryName ?: "",
                            sla.deliveryChannel ?: "",
                            DeliveryWindowMapper.toDeliveryWindowToSend(sla.firstDeliveryWindow)
                        ),
                        true, windows
                    )

                }
            } else {
                getCartViewModel2().handleIntent(CartIntent.NavigateCheckoutUiIntent("empty", true))
            }
        }
    }

    private fun showRemoveProductError() {
        com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.SnackbarNotifier.show(
            layoutInflater,
            binding.screenNotification as View,
            MessageType.SMALL_ICON_ERROR,
            requireContext().getString(R.string.remove_product_error_message)
        )
    }

    // Re-publishes a copy of the current cart so observers refresh
    private fun refreshCartState() {
        // Nothing is published without a cart. Assigning value must happen on the main thread, as
        // LiveData requires.
        commonCart.cart?.copy()?.let {
            getCartViewModel2().getCartState().value = it
        }
    }

    private fun handleScheduledWindows(scheduledWindows: DeliveryWindowsResponse) {
        runOnUi { hide(loadingDialog) }
        // With a cart error and no usable windows, the footer is disabled and the empty-windows
        // message shown; otherwise the edit-delivery screen opens.
        if (hasCartError && (scheduledWindows.slas.isEmpty() || !scheduledWindows.scheduledSla.hasWindows())) {
            binding.deliveryFooter.isEnabled = false
            showEmptyWindowsClosed()
        } else {
            getCartViewModel2().handleIntent(
                CartIntent.NavigateEditDeliveryTimeUiIntent(scheduledWindows)
            )
        }
    }

    private fun showSubtitle(post: Spannable) {
        binding.deliverySubtitle.visibility = View.VISIBLE
        binding.tvSubtitleDelivery.text = post
    }

    private fun onInternetConnectionDark() {
        // The flag stays set while the notification is on screen, from 1 s after the call until 3
        // s after that.
        isConnectionDark = true
        runOnUi { hide(loadingDialog) }
        lifecycleScope.launch {
            // The 1 s delay comes before the notification and the 3 s delay before hiding it;
            // lifecycleScope cancels both if the fragment is destroyed.
            delay(1000)
            binding.screenNotification.showNotification(
                MessageType.CONNECTION,
                requireContext().getString(R.string.internet_connection_ok_message)
            )
            binding.screenNotification.makeVisible()
            delay(3000)
            binding.screenNotification.hide()
            isConnectionDark = false
        }
    }

    private fun showNoInternetDialog() {
        val dialog = cartStateHolder
        // Created on first use; later calls reshow it only when it is not already showing.
        if (dialog == null) {
            runOnUi { hide(loadingDialog) }
            cartStateHolder = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // The button shows the loader and refreshes the cart; the load callbacks hide
                    // the loader again.
                    override fun onDialogButtonPressed() {
                        runOnUi { showLoader() }
                        lifecycleScope.launch {
                            commonCart.refreshCart()
                        }
                    }
                }
            )
            runOnUi { cartStateHolder?.show(childFragmentManager) }
        } else if (!dialog.isShowing()) {
            runOnUi {
                hide(loadingDialog)
                cartStateHolder?.show(childFragmentManager)
            }
        }
    }

    private fun submitOrder(
        showCard: Boolean = false,
        isDeliverySubmit: Boolean = false,
        isClick: Boolean = false,
        deliveryWindow: DeliveryWindowModel? = null,
    ) {
        // Both the lines and the orderFormId come from the view model's cart state; without either
        // nothing happens.
        val items = getCartViewModel2().getCartState().value?.items ?: return
        val orderFormId = getCartViewModel2().getCartState().value?.orderFormId ?: return
        runOnUi {
            // The loader shows only for delivery submits.
            if (isDeliverySubmit) {
                showLoader()
            }
        }
        // An empty line list sends nothing, and the loader shown above stays until something hides
        // it.
        if (items.isNotEmpty()) {
            getCartViewModel2().handleIntent(
                CartIntent.GetDeliveryWindowsIntent(
                    orderFormId,
                    items,
                    showCard,
                    isDeliverySubmit,
                    isClick,
                    deliveryWindow
                )
            )
        }
    }

    private fun showLoader() {
        // Shown on the parent fragment manager, unlike showProgressDialog, which uses the child
        // one.
        showLoader(loadingDialog, parentFragmentManager)
    }

    private fun showEmptyCartState() {
        runOnUi {
            // The footer is hidden and disabled, the empty view shown and the empty-cart button
            // removed.
            binding.deliveryFooter.visibility = View.INVISIBLE
            binding.deliveryFooter.isEnabled = false
            binding.clCartEmpty.visibility = View.VISIBLE
            binding.btnEmptyCart.hide()
        }
    }

    private fun logout() {
        commonCart.resetCart()
        getCartViewModel2().handleIntent(CartIntent.CloseCartIntent)
        startActivity(
            Intent().setClassName(
                requireContext(),
                "com.norvilio.reg.spid35app.splash.SplashActivity"
            )
        )
        requireActivity().finish()
    }

    private fun updateSubtotal() {
        // In cents; 98550 shows as 985.5 in the country's format, and a missing subtotal as 0.
        val summarySubtotal = commonCart.cart?.subtotal ?: 0.0
        val subtotal = priceFormatter.format((summarySubtotal / 100).toFloat(), country)
        binding.subtotalValue.text = subtotal
        binding.lytSubtotalSummary.visible()
        binding.summaryTitleBottomDivider.visible()
    }

    private fun handleRefreshResult(s: String, isShowDelivery: Boolean) {
        // true opens the native checkout activity with the simulation type, false the web
        // checkout.
        isCheckoutOpened = true
        if (isShowDelivery) {
            navigateToCheckout(s)
        } else {
            navigateToWebCheckout()
        }
    }

    private fun onGeneralError(message: String? = null) {
        // Without connection only the no-internet dialog shows, and nothing is logged.
        if (ConnectivityChecker.isConnected(requireContext())) {
            Logger.log("onGeneralError - onGeneralError: ${message ?: ""} ")
            analyticsTracker.logGenericError(getString(R.string.err_key_general))
            runOnUi {
                hide(loadingDialog)
                showInfoDialog(
                    getString(R.string.err_key_general),
                    getString(R.string.err_key_register_general_btn),
                    message,
                )
            }

        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Set by removeProductFromCart; the next renderCartItems clears it and rebinds every row.
     */
    private var refreshAfterRemoval: Boolean = false

    private var upsellingAllowed: Boolean = false

    private var isFirstLoad: Boolean = false

    private var isEditingDelivery: Boolean = false

    /**
     * Assigned only inside setupUpselling and never reset here, so that method builds at most one
     * upselling view per fragment.
     */
    private var upsellingDialog: ComposeView2? = null

    /**
     * Reused for every render; submitList gets a copy through toList, so clearing this later does
     * not change the submitted list.
     */
    private val itemData = mutableListOf<CartOrderItemModel>()

    private var selectedTimeSlot: String? = null

    private var upsellingShown: Boolean = false

    private fun renderTotals(totals: List<TotalItem>) {
        updateSubtotal()
        // The summary is rebuilt from scratch, so old rows do not pile up.
        binding.lytSummaryTotals.removeAllViews()
        // The Cencopay balance line is only listed when that payment system is enabled
        val displayTotals = totals
            .filter { commonCart.isPromoApplied || it.paymentSystem != "cencopaySaldo" }
            .onEach {
                it.cardResource = cardIconFor(it.paymentSystem)
                // Cents to currency units: 50000 becomes 500.0.
                val price = ((it.total ?: 0.0) / 100).toFloat()
                it.formattedPrice = priceFormatter.format(price, country)
                it.paymentSystemText = paymentTextFor(it.paymentSystem)
                it.pseudoOrder = paymentSystemToCode(it.paymentSystem)
            }
            .sortedBy { it.pseudoOrder }

        displayTotals.forEach { item ->
            val itemBinding = CartSummaryItemBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.lytSummaryTotals,
                false
            )
            itemBinding.tvPrice.text = item.formattedPrice
            itemBinding.tvPaymentSystem.text = item.paymentSystemText
            // A row with no card resource hides its icon.
            item.cardResource
                ?.also {
                    itemBinding.imgCard.setImageResource(it)
                    itemBinding.imgCard.show()
                }
                ?: itemBinding.imgCard.makeGone()
            binding.lytSummaryTotals.addView(itemBinding.root)
        }
    }

    private fun renderDeliveryWindows(response: DeliveryWindowsResponse) {
        val deliveryWindowState = getDeliveryWindowState()
        // No SLAs means no dates. Otherwise the scheduled SLA's windows are used, or none when
        // that SLA is missing.
        deliveryWindowState.deliveryDates = if (response.slas.isEmpty()) {
            emptyList()
        } else {
            response.scheduledSla?.let { ss -> ss.windows } ?: emptyList()
        }
        if (response.slas.isNotEmpty()) {
            // The date and time texts change only when there are SLAs, so an empty response keeps
            // the previous ones.
            deliveryWindowState.deliveryDateText = response.scheduledSla?.deliveryChannel ?: ""
            deliveryWindowState.deliveryTimeText = response.scheduledSla?.deliveryName ?: ""
        }
        // A non-zero itemCount picks the window index, otherwise 0.
        if (itemCount != 0) {
            deliveryWindowState.selectedWindowIndex = itemCount
        } else {
            deliveryWindowState.selectedWindowIndex = defaultWindowIndex
        }
        deliveryWindowState.storeClosed = checkoutBlocked
        // The shared state is filled in before the edit-delivery screen opens, because that screen
        // reads it.
        findNavController().navigate(CartViewIds.action_cartFragment_to_editDeliveryTimeFragment)
    }

    private fun applyDeliverySla(seller: Seller, manualSetup: Boolean) {
        resetDialogs()
        // checkoutBlocked is set first, so pay can be enabled while the seller is out of time.
        checkoutBlocked = true
        val defaultZone = TimeZone.getDefault()
        // The closing time is read in the seller's own time zone and formatted; "" when there is
        // no schedule.
        closingTime = seller.storeSchedule?.closingTime?.let { closing ->
            closing.parseDateWithTimeZone(
                timezone = seller.storeSchedule!!.timezone!!
            )?.let { date -> DateUtils.formatDate(date) }
        } ?: ""
        // With the feature off and no manual setup, only the seller's error message shows;
        // otherwise windows are requested for a delivery submit.
        if (!featureConfig.isEnabled() && !manualSetup) {
            showErrorState(seller.message ?: "")
        } else {
            submitOrder(
                isDeliverySubmit = true,
                isClick = manualSetup,
                deliveryWindow = commonCart.selectedWindow
            )
            // The header is refreshed only when a window is already selected.
            if (commonCart.selectedWindow != null) {
                setLoadingState(manualSetup)
            }
        }
        // Parsing may change the default time zone, so the previous one is restored
        TimeZone.setDefault(defaultZone)
    }

    private fun markItemRecentlyAdded(productId: String) {
        // Recently added wins over pending for the same item.
        pendingActions?.remove(productId)
        recentlyAddedItems?.let { items ->
            if (items[productId] == null) {
                val position = commonCart.positionOf(productId)
                val availableAt = Date().time + 3000L
                items[productId] = WithoutStockDataModel(productId, position, availableAt, 0)
            }
        }
        // The prune timer starts only when it is not already running.
        if (!cartRefresher.running) {
            cartRefresher.startTimer(true)
        }
    }

    private fun observeAdultFlag() {
        // Observed with the view lifecycle, so the adult alert stops updating when the view is
        // destroyed.
        commonCart.adultAlert().observe(viewLifecycleOwner, ::renderMessageIsAdult)
    }

    private fun observeUiStates() {
        // Every CheckoutState the view model emits goes through renderUiStates.
        cartViewModel.getUiStateData().observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun setupUpselling() {
        runOnUi {
            // The loader is shown on each call, even when the upselling view already exists.
            loadingDialogManager.showLoading()
        }
        if (upsellingDialog == null) {
            // The fragment listens to the cart and cart auto-refresh is turned off while the
            // upselling view is up.
            commonCart.addListener(this)
            commonCart.setAutoRefresh(false)
            upsellingDialog = ComposeView2.newInstance(
                {
                    // When the view closes, the cart count is posted again and onResume runs
                    // again.
                    updateCartCount()
                    onResume()
                },
                null,
                {
                    upsellingDialog?.setContent {
                        CartFragmentContent(this@CartFragment)
                    }
                }
            )
            upsellingDialog?.show(childFragmentManager, "upselling")
            upsellingShown = true
        }
    }

    @Composable
    private fun CartFragmentContent(fragment: CartFragment) {
    }

    private fun renderCartItems() {
        val model = cartViewModel.getCartState().value
        val items = model?.items
        // A missing model or empty lines show the empty state and leave the list as it was.
        if (model == null || items.isNullOrEmpty()) {
            showEmptyCartState()
            return
        }
        itemData.clear()
        items.forEachIndexed { index, item ->
            assignItemPrices(item)
            // Each line is copied with the cart's badges, position, format, price and alert state.
            // The quantity state comes from quantity, stock, maximum, the pending quantity (-1
            // when none) and the alert flag.
            val orderIndexPrices = item.copy(
                shouldSwipeOnInit = index == 0 && isFirstItemHighlighted,
                badges = commonCart.getBadges(item.id),
                position = commonCart.positionOf(item.id),
                measurementUnit = commonCart.getItemFormat(item.id),
                price = commonCart.getProductPrice(item.id).toFloat(),
                showAlertCard = recentlyAddedItems?.containsKey(item.id) ?: false,
                forceDisableAddButton = !commonCart.isCheckoutEnabled,
                productViewType = QuantityStateMapper.map(
                    item.quantity,
                    commonCart.getStockFor(item.id),
                    commonCart.getMaxQuantity(item.id),
                    pendingActions?.get(item.id)?.quantity ?: -1,
                    recentlyAddedItems?.containsKey(item.id) ?: false,
                    !commonCart.isCheckoutEnabled
                )
            )
            itemData.add(orderIndexPrices)
        }
        cartAdapter?.submitList(itemData.toList())
        // The empty-cart button shows again after showEmptyCartState hid it.
        binding.btnEmptyCart.show()
        if (refreshAfterRemoval) {
            refreshAfterRemoval = false
            refreshAdapter()
        }
        // The line count is kept unless the cart has restrictions while checkout is blocked;
        // onResume compares it on return.
        if (!model.hasRestrictions()) {
            cartItemCount = items.size
        } else if (!checkoutBlocked) {
            cartItemCount = items.size
        }
    }

    private fun buildPriceText(leadingText: String, totalAmount: Float?, emphasize: Boolean): Spannable {
        // When detached, an empty spannable is returned.
        val context = context ?: return SpannableStringBuilder().append("")
        val highlighted = HighlightCalculator.buildMessage(
            minimumAmountForFreeShipping,
            leadingText,
            emphasize,
            totalAmount,
            country
        )
        return highlighted.buildHighlightedSpannable(context, StyleResources.V2_Body_Xs_Bold)
    }

    private fun removeProductFromCart(product: ProductModel, stock: Int) {
        // The whole line is removed with the given stock, and the next render rebinds every row.
        removeProductInternal(product, true, stock)
        refreshAfterRemoval = true
    }

    private fun renderCart(cart: CartModel? = null) {
        var remoteCart = cart
        // With no argument, the view model's current cart state is used.
        if (remoteCart == null) {
            remoteCart = cartViewModel.getCartState().value
        }
        // While updates are pending or the seller is loading, only the empty state shows and the
        // minimum event may be logged again.
        if (commonCart.hasPendingUpdates || cartViewModel.getSellerLoading().get()) {
            isCartValid = false
            showEmptyCartState()
        } else if (remoteCart != null) {
            if (!remoteCart.items.isNullOrEmpty()) {
                // Cents to currency units: 425000 becomes 4250.0.
                val total = (remoteCart.total ?: 0.0).toFloat() / 100f
                if (remoteCart.minimumAmount != null) {
                    // The minimum is truncated to whole cents before dividing, so 500000 becomes
                    // 5000.0.
                    minimumAmount = (remoteCart.minimumAmount?.toInt() ?: 0) / 100f
                }
                // Buttons, summary and minimum notice are drawn only when the total is above 0 and
                // the adapter already has rows.
                if (total > 0.0f && (cartAdapter?.itemCount ?: 0) > 0) {
                    updateButtons(total)
                    sendSubscriptionState()
                    showCartView()
                    updateMinimumPurchase(total)
                    remoteCart.totals?.let {
                        renderTotals(it)
                    }
                } else {
                    // A total of 0 or less also shows the error state; a positive total with no
                    // rows only shows the empty view.
                    if (total <= 0.0f) {
                        showErrorState("")
                    }
                    showEmptyCartState()
                }
            } else {
                val cartState = commonCart.cart
                // No lines: the empty and error states show unless commonCart holds a cart whose
                // total quantity is exactly 0.
                if (!(cartState != null && cartState.totalQuantity() == 0)) {
                    showEmptyCartState()
                    showErrorState("")
                }
            }
        } else {
            showEmptyCartState()
            showErrorState("")
        }
    }

    private fun loadDealsCart() {
        cartViewModel.handleIntent(CartIntent.ShowLoadingIntent)
    }

    private fun clearCookies(cookieManager: CookieManager, clear: Boolean) {
        // All cookies of every domain are removed, only when clear is true.
        if (clear) {
            cookieManager.removeAllCookies(null)
        }
    }

    private fun canShowUpselling(): Boolean = (featureConfig.isEnabled() || upsellingAllowed) && hasDeliveryWindow

    private fun removeProductInternal(product: ProductModel, expanded: Boolean = false, stock: Int) {
        // cartAction records whether this was a full removal; OnUpdateCartFail reads it to choose
        // a reload over the error dialog.
        cartAction = (if (expanded) BaseCartFragment.CartAction.REMOVE_ALL_CART_ACTION else BaseCartFragment.CartAction.REMOVE_CART_ACTION)
        // Both tracking entries are dropped, so a removed line keeps no pending or alert state.
        pendingActions?.remove(product.itemId)
        recentlyAddedItems?.remove(product.itemId)
        if (expanded) {
            // A full removal takes the stock value; a single-unit removal passes null.
            commonCart.removeAll(product.toProductAdded(), stock, "Carro: Disminuir cantidad", true)
        } else {
            commonCart.removeProduct(product.toProductAdded(), null, "Carro: Disminuir cantidad")
        }
    }

    private fun bindDeliveryHeader(deliveryBinding: DeliveryOptionsBinding, deliverySelected: Boolean) {
        if (deliverySelected) {
            deliveryBinding.btnDeliveryOptions.text = getString(StringResources.cart_edit_label)
            deliveryBinding.btnDeliveryOptions.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_edit, 0, 0, 0)
        } else {
            deliveryBinding.btnDeliveryOptions.text = getString(StringResources.cart_schedule_label)
            deliveryBinding.btnDeliveryOptions.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_calendar_add, 0, 0, 0)
        }
    }

    private fun updateCartCount() {
        // postValue lets this run off the main thread; the toolbar observer adds the count to the
        // title.
        val count = commonCart.totalUnits
        cartViewModel.cartCount.postValue(count)
    }

    private fun renderMessageIsAdult(visible: Boolean) {
        if (visible) {
            binding.isAdultAlert.show()
        } else {
            binding.isAdultAlert.hide()
        }
    }

    private fun setupCartView() {
        runOnUi {
            binding.apply {
                clFullCart.hide()
                clCartEmpty.show()
                // The go-shopping button calls navigateTo with 2.
                btnGoShopping.setOnClickListener { navigateTo(2) }
                setupRecyclerView()
                // The header reset carries whether the cart error is shown.
                cartViewModel.handleIntent(CartIntent.ResetDeliveryWindowHeaderIntent(isCartErrorShown()))
            }
        }
        // The loader shows after the empty view is queued.
        loadingDialogManager.showLoading()
    }

    /**
     * onResume begins the "CartTrace" trace and each load branch of onCartUpdate stops it.
     */
    private var tracer: PerformanceTrace = PerformanceTrace()

    val cartEventHandler: CartEventHandler = CartEventHandler()

    private var cartBanner: CartBanner? = null

    private var activeDialog: FullScreenDialog? = null

    private val removedItems: List<CartOrderItemModel> get() = commonCart.cartItems.value.orEmpty()

    private var pendingTitle: String? = null

    private var pendingMessage: String? = null

    private var isViewRestored = false

    private var isViewResumed = false

    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * Set in onViewCreated to the deleted-products message.
     */
    override var screenTitle: String = ""

    override fun finishHost() { requireActivity().finish() }

    val navigator: NoInternetDialogFragment? get() = cartStateHolder

    /**
     * Coroutines launched on the fragment itself run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Publishing a copy of the cart makes the cart-state observer render it again;
     * CheckoutState.Idle calls this.
     */
    private fun restartCart() { refreshCartState() }

    private fun hideDeliveryInfo() {
        // The order state, window text and options button are hidden together.
        hide(binding.headerCart.orderStateLabel)
        hide(binding.headerCart.tvDeliveryWindow)
        hide(binding.headerCart.btnDeliveryOptions)
    }

    // Keeps every cookie except the VTEX session ones and sets them again for the url.
    private fun refreshCookies(url: String) {
        val cookieManager = CookieManager.getInstance()

        // With no cookies for the url, nothing is removed or set.
        val currentCookies = cookieManager.getCookie(url)
        val cookieList: MutableList<Cookie> = mutableListOf()

        if (currentCookies != null) {
            val cookies = currentCookies.split(";")

            cookies.forEach { cookie ->
                if (!cookie.contains("vtex_segment") && !cookie.contains(
                        "checkout.vtex.com"
                    ) && !cookie.contains("VTEXSC")
                ) {
                    val key = cookie.split("=")[0]
                    // The value keeps any '=' after the first one: "token=ab=cd" gives name
                    // "token" and value "ab=cd".
                    val value = cookie.split("=", limit = 2)[1]
                    val cookieVal = Cookie(key, value)
                    cookieList.add(cookieVal)
                }
            }

            // Every cookie of every domain is removed before the kept ones are set again on this
            // url.
            cookieManager.removeAllCookies(null)

            for (i in cookieList.indices) {
                val cookie = cookieList[i]
                cookieManager.setCookie(url, cookie.name + " = " + cookie.value)
            }
            // Flushing writes the new set to disk.
            CookieManager.getInstance().flush()
        }
    }

    override fun onOrderUpdated() {
        super.onOrderUpdated()
        // The view is marked not resumed after an order update; onResume sets the flag again.
        isViewResumed = false
    }

    private fun setLoadingState(methodUsed: Boolean) {
        // With the feature on or methodUsed true, the shared delivery state gets the session
        // token, cart id, delivery method, currency and selected window in its fields before the
        // header is decided.
        if (featureConfig.isEnabled() || methodUsed) {
            val deliveryWindowState = cartViewModel3
            deliveryWindowState.deliveryDateText = commonCart.sessionToken
            deliveryWindowState.deliveryTimeText = commonCart.cartId
            deliveryWindowState.storeName = commonCart.deliveryMethod
            deliveryWindowState.storeSchedule = commonCart.currency
            deliveryWindowState.selectedWindow = commonCart.selectedWindow

            // With a cart error, a selected window keeps the header. Without one, the message
            // depends on the seller check: verified sellers get the empty-windows text, others the
            // closed-with-windows text.
            if (hasCartError) {
                if (commonCart.selectedWindow != null) {
                    hasDeliveryWindow = true
                    refreshHeader()
                } else {
                    resetDialogs()
                    if (commonCart.isSellerVerified) {
                        showEmptyWindowsClosed()
                    } else {
                        showSellerClosedWithWindows()
                    }
                }
            } else {
                refreshHeader()
            }
        }

        // methodUsed also blocks checkout, whatever the feature says.
        if (methodUsed) checkoutBlocked = true
    }

    private fun applyDeliveryWindow2(
        deliveryName: String,
        deliveryChannel: String,
        model: DeliveryWindowModel
    ) {
        // The window is selected on the cart with its formatted start date and time window.
        commonCart.selectDeliveryWindow(
            dcId = deliveryChannel,
            name = deliveryName,
            deliveryDateLabel = formatDeliveryDate(model.startDateUtc ?: ""),
            deliveryWindow = model.formattedTimeWindow,
            windowModel = model
        )

        commonCart.deliveryInfo.let { summary ->
            if (!summary.showIcon) {
                val start = model.startDateUtc
                val end = model.endDateUtc

                if (start != null && end != null) {
                    summary.startDateUtc = start
                    summary.endDateUtc = end
                    summary.time = commonCart.currency
                    summary.deliveryName = commonCart.cartId
                    summary.deliveryChannel = commonCart.sessionToken
                }
            }
        }
    }

    /**
     * The next render does not swipe the first row.
     */
    override fun onClearCart() { isFirstItemHighlighted = false }

    override fun onPromiseSelected(promiseWidth: Int, itemCount: Int) {
        super.onPromiseSelected(promiseWidth, itemCount)
        // The width is stored and the count becomes the window index for checkout and the picker.
        lastWidth = promiseWidth
        this.itemCount = itemCount
    }

    override fun onCartUpdate(listenerType: CartState2): Boolean {
        // Each cart event maps to one reaction. Load failures offer a retry, load successes
        // render, update events handle the promotion flag, and session events show the session
        // dialog.
        when (listenerType) {
            is CartState2.CartLoadState.OnFetchCartInitFail -> {
                // The retry dialog appears only when no other dialog has marked the data as
                // loaded; the trace is stopped either way.
                if (!cartDataLoaded) {
                    showRetryDialog(listenerType.errorCode) { commonCart.initializeCart(true, true) }
                }
                tracer.stopTrace()
            }

            is CartState2.CartLoadState.OnGetExtraDataFail -> {
                if (!cartDataLoaded) {
                    showRetryDialog(listenerType.errorCode) { commonCart.initializeCart(true, true) }
                }
                tracer.stopTrace()
            }

            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail -> {
                if (!cartDataLoaded) {
                    runOnUi { checkoutRouter.hideLoading() }
                    showRetryDialog(listenerType.errorCode) { commonCart.initializeCart(true, true) }
                }
                tracer.stopTrace()
            }

            is CartState2.CartLoadState.CartLoadSingletonC -> {
                if (!cartDataLoaded) {
                    runOnUi { checkoutRouter.hideLoading() }
                    // The count is published, then the cart renders as empty or with items, and
                    // the open-cart event goes out.
                    val totalItems = commonCart.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    if (totalItems == 0) {
                        updateCartState(false)
                    } else {
                        loadCartState(isResume = true)
                    }
                    sendCartItems()
                    hasSentEvent = true
                }
                tracer.stopTrace()
            }

            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsSuccessHasError -> {
                if (!cartDataLoaded) {
                    runOnUi { checkoutRouter.hideLoading() }
                    val totalItems = commonCart.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    // After errors were filtered out, the lines are checked for stock before
                    // rendering; an empty cart goes back to the empty view instead.
                    if (totalItems == 0) setupCartView() else loadCartState(
                        isResume = true, purchaseButtonError = true
                    )
                    sendCartItems()
                    hasSentEvent = true
                }
                tracer.stopTrace()
            }

            is CartState2.CartLoadState.CartLoadSingletonF -> {
                if (!cartDataLoaded) {
                    runOnUi { checkoutRouter.hideLoading() }
                    val totalItems = commonCart.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    if (totalItems == 0) setupCartView() else loadCartState(isResume = true)
                    sendCartItems()
                    hasSentEvent = true
                }
                tracer.stopTrace()
            }

            // Both singletons mean the session expired.
            CartState2.CartLoadState.CartLoadSingletonA -> showSessionExpiredDialog(requireContext(), parentFragmentManager)
            CartState2.CartUpdateState.CartUpdateSingletonA -> showSessionExpiredDialog(requireContext(), parentFragmentManager)

            CartState2.CartUpdateState.CartUpdateSingletonB -> {
                if (isPromotionVisible) {
                    isPromotionVisible = false
                    initCart()
                }
            }

            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> {
                if (isPromotionVisible) isPromotionVisible = false
                // The data is marked loaded, so the load branches that follow do not open a second
                // dialog.
                cartDataLoaded = true
                showRetryDialog(listenerType.errorCode) { commonCart.initializeCart(true, true) }
            }

            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                showRetryDialog(listenerType.errorCode) { commonCart.initializeCart(true, true) }
            }

            is CartState2.CartUpdateState.OnSellerEmpty -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                showRetryDialog(listenerType.errorCode) { commonCart.initializeCart(true, true) }
            }

            CartState2.CartUpdateState.CartUpdateSingletonG -> {
                if (isPromotionVisible) isPromotionVisible = false
            }

            is CartState2.CartUpdateState.OnUpdateCartFail -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                // After a remove-all, reload is true and handleCartResponse reloads directly
                // instead of showing the error dialog.
                showRetryDialog(
                    listenerType.errorCode,
                    cartAction == BaseCartFragment.CartAction.REMOVE_ALL_CART_ACTION
                ) { commonCart.initializeCart(true, true) }
            }

            CartState2.CartUpdateState.CartUpdateSingletonI -> {
                if (isPromotionVisible) {
                    isPromotionVisible = false
                    initCart()
                } else {
                    // Updated reads totalUnits, Restarted and the load branches totalItems:
                    // the same count of units.
                    val unitCount = commonCart.totalUnits
                    cartViewModel2.cartCount.value = unitCount
                    loadCartState(isResume = true)
                }
                // showSkeleton runs after either branch.
                showSkeleton()
            }

            CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                if (isPromotionVisible) {
                    Logger2.log("onListenerTypeResult - pendinOnInit true and call init")
                    isPromotionVisible = false
                    initCart()
                } else {
                    val totalItems = commonCart.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    // restart2 makes loadCartState check the lines for stock before rendering.
                    loadCartState(
                        isResume = true,
                        restart2 = true
                    )
                }
                showSkeleton()
            }

            CartState2.CartAlertState.CartAlertSingletonA -> {
                // Pay and empty stay off until the new cart renders.
                disableActionButtons()
                val unitCount = commonCart.totalUnits
                cartViewModel2.cartCount.value = unitCount
                // Without checkout enabled the full-cart notice shows, then the cart renders.
                loadCartIfNeeded()
                loadCartState()
            }

            CartState2.CartAlertState.CartAlertSingletonB -> {
                disableActionButtons()
                val unitCount = commonCart.totalUnits
                cartViewModel2.cartCount.value = unitCount
                showSkeleton()
                loadCartState()
            }

            is CartState2.CartAlertState.OnShowAlertCard -> markItemRecentlyAdded(listenerType.itemId)
            is CartState2.CartSuccessState.OnSuccess -> {
                disableActionButtons()
                val totalItems = commonCart.totalItems
                cartViewModel2.cartCount.value = totalItems
                // Only from the empty-cart button is OnCreateIntent sent before rendering.
                if (listenerType.isFromEmptyCartButton) cartViewModel2.handleIntent(
                    CartIntent.OnCreateIntent
                )
                loadCartState()
            }

            is CartState2.CartSuccessState.OnFail -> showEmptyCartError()
            CartState2.CartSuccessState.CartSuccessSingletonA -> cartViewModel2.handleIntent(CartIntent.LoadCartIntent)
            CartState2.CartSuccessState.CartSuccessSingletonB -> updateCartState()
            CartState2.CartLoadState.CartLoadSingletonH, CartState2.CartFailState.CartFailSingletonA,
            CartState2.CartOtherState.CartOtherSingletonA, CartState2.CartUpdateState.CartUpdateSingletonF -> showSessionExpiredDialog(requireContext(), parentFragmentManager)
            else -> Unit
        }
        // The event is always reported as handled, whatever the branch.
        return true
    }

    

    @Inject lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase
    @Inject lateinit var isChileCurrentCountry: IsCountryPendingUseCase

    private var lastWidth = 0

    override fun refresh() {
        // The base class gets the header views it anchors the order state and window text to.
        orderStateLabel = binding.headerCart.orderStateLabel
        anchorView = binding.headerCart.orderStateLabel
        deliveryWindowView = binding.headerCart.tvDeliveryWindow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated reads the injected fields.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to the container here; the fragment manager attaches the
        // returned root.
        binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The compose sheet is dismissed only while the fragment is visible.
        composeHost?.takeIf { isVisible }?.dismiss()
        // Pending entries are dropped on pause; recently added ones survive until onResume
        // replaces the map.
        pendingActions = null
        unregisterScheduleReceiver()
        commonCart.removeListener(this)
        // The cart is marked not busy and no longer calls back here.
        commonCart.setBusy(false)
    }

    override fun onResume() {
        super.onResume()
        // While composeView is set, none of the refresh below runs.
        if (composeView != null) return

        tracer.beginTrace("CartTrace")
        fetchCartOnResume()
        updateCartCount()

        // New maps drop every entry tracked before the pause.
        pendingActions = HashMap()
        recentlyAddedItems = HashMap()
        // If the extra is missing, the template gives the text "null", not an empty key.
        cartViewModel2.setSessionKey("${requireActivity().intent.getStringExtra("navigationOrigin")}")

        // The schedule receiver is registered here and unregistered in onPause.
        registerScheduleReceiver()
        refreshCartState()

        analyticsLogger.logScreenView("Carro", CartFragment::class.java.simpleName)

        // Listening starts after the fetch was started, so callbacks from that fetch arrive once
        // the listener is added.
        commonCart.addListener(this)
        commonCart.setBusy(true)

        if (commonCart.cart != null && commonCart.cart!!.items?.isNotEmpty() == true) {
            // Fewer lines than last time shows the changed alert; for example 5 before and 4 now.
            if (cartItemCount > commonCart.cart!!.items!!.size) {
                binding.cartChangedAlert.visibility = View.VISIBLE
                binding.cartChangedAlert.bringToFront()
                // The timer's only tick is its finish 3 s later, which hides the alert.
                object : CountDownTimer(3000, 3000) {
                    override fun onTick(millisUntilFinished: Long) = Unit
                    override fun onFinish() {
                        runOnUi { binding.cartChangedAlert.visibility = View.GONE }
                    }
                }.start()
            } else {
                binding.cartChangedAlert.visibility = View.GONE
            }
        }

        refreshHeader()
        // refreshHeader may have hidden the order state; it is shown again when a window is
        // selected.
        if (commonCart.selectedWindow != null) {
            show(orderStateView as View)
        }
        isViewResumed = true
        // The loader shows last; the load callbacks of onCartUpdate hide it.
        runOnUi { checkoutRouter.showLoading(childFragmentManager) }
        cartRefresher.startTimer(true)
    }

    override fun onDestroyView() {
        // The cart is marked not busy before the view goes away.
        commonCart.setBusy(false)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // The cart action resets, so a later update failure is not read as a remove-all.
        cartAction = BaseCartFragment.CartAction.NONE_ACTION
        commonCart.setBusy(false)
    }

    @Inject
    lateinit var shouldShowSheduling: IsArgentinaOrBrazilUseCase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A result under this key with internetConnection true shows the connection notification.
        setFragmentResultListener(
            "com.norvilio.reg.spid35app.home.ui.checkoutFragment"
        ) { _, result ->
            val connected = result.getBoolean("internetConnection", false)
            if (connected) onInternetConnectionDark()
        }

        deliveryWindowsPending = activity?.intent?.hasExtra("CART_PUSH") == true
        observeUiStates()
        setupClickListeners()
        setupProgressAnimation()

        binding.toolbarLayout.toolbarTitle.text = getString(string.cart_toolbar_title)

        // Read before any price is formatted, because country is lateinit and every price uses it.
        country = view.context.resources.getString(string.country_iso)

        priceFormatter = PriceFormatter()

        cartViewModel.handleIntent(CartIntent.IsFirstTimeOnCartIntent(false))

        setupRecyclerView()

        // Each emission first turns the buttons off. Carts without lines or without an orderFormId
        // stop here with the buttons still off; others send the event and render rows and summary.
        cartViewModel.getCartState().observe(viewLifecycleOwner) { cart ->
            disableActionButtons()
            val items = cart.items
            if (items.isNullOrEmpty() || cart.orderFormId == null) return@observe
            sendCartItems()
            renderCartItems()
            renderCart(cart)

        }


        cartViewModel.getEditTooltipData().observe(viewLifecycleOwner) { shouldShowTooltip ->
            if (shouldShowTooltip) {
                showDeliveryTooltip()
            } else binding.editTooltip.hide()
        }

        cartViewModel.getSellerReadyData().observe(viewLifecycleOwner) { shouldFetchCartOnResume ->
            if (shouldFetchCartOnResume) fetchCartOnResume()
        }


        // A null deliveryName, or a missing window, shows the closed-with-windows message; an
        // empty name shows the empty-windows one. Otherwise the window is applied and the header
        // set up, and the cart reloads while isRefreshing is set.
        cartViewModel.deliveryWindowsData.observe(viewLifecycleOwner) { window ->
            window.deliveryName?.let { dateKey ->
                if (dateKey.isEmpty()) {
                    handleSellerClosed(
                        false,
                        window.isNativeCheckout
                    )
                } else {
                    window.deliveryWindow?.let { model ->
                        applyDeliveryWindow(
                            dateKey,
                            window.deliveryTag.orEmpty(),
                            model
                        )
                        setLoadingState(window.isNativeCheckout)
                        if (isRefreshing) {
                            reloadCart()
                        }
                    } ?: handleSellerClosed(
                        true,
                        window.isNativeCheckout
                    )
                }
                // Editing ends only when the name was present.
                isEditingDelivery = false
            } ?: handleSellerClosed(
                true,
                window.isNativeCheckout
            )
        }
        cartViewModel.getCartQuantity().observe(viewLifecycleOwner) {
            // 3 gives the title followed by " (3)"; 0 gives the title alone.
            val suffix = if (it > 0) " ($it)" else ""
            binding.toolbarLayout.toolbarTitle.text = getString(string.cart_toolbar_title) + suffix
        }

        cartViewModel.getPrimeUserData().observe(viewLifecycleOwner) {
            if (deliveryWindowsPending) {
                updateMinimumPurchase(
                    commonCart.cart?.total?.toFloat()?.div(100) ?: return@observe
                )
            }
        }

        cartViewModel.handleIntent(CartIntent.ResetCartIntent)
        // The reset intent goes out before the base class's initialize.
        initialize()

        orderStateLabel.setState(DelayMode.NONE)

        val message = getString(com.norvilio.reg.spid35app.R.string.cart_message_button_products_deleted_cart)
        screenTitle = message
        observeDeletedItems()
        observeAdultFlag()

        // The cart is marked busy for this screen.
        commonCart.setBusy(true)
        cartViewModel.getFirstTimeTooltipData().observe(viewLifecycleOwner) {
            isFirstItemHighlighted = it
            // Each tooltip flag value also sends ResetCartIntent.
            cartViewModel.handleIntent(CartIntent.ResetCartIntent)
        }

        if (primeFeature.isEnabled()) {
            cartViewModel.handleIntent(CartIntent.HideLoadingIntent)
        }
        cartViewModel.handleIntent(CartIntent.ReloadCartIntent)
    }

    fun ActivityHost.showDialogFromParent() {
        // Shown on the parent fragment manager; CheckoutState.Shown calls it.
        showSessionExpiredDialog(
            context = requireContext(),
            fragmentManager = parentFragmentManager,
        )
    }

    override fun onAddItem(product: CartOrderItemModel, position: Int) {
        removeProductFromCart(product.toProductModel(), position)
    }

    override fun onRemoveItem(product: CartOrderItemModel, position: Int) {
        if (product.productViewType is QuantityState.CartLimit || product.productViewType is QuantityState.AvailableQuantity) {
            markItemRecentlyAdded(product.id)
            handleSellerClosed(false, false)
            loadCartIfNeeded()
        } else {
            val model = product.copy(position = position).asProductAddedModel
            increaseQuantity(
                model,
                null
            )
        }


    }

    override fun onDeleteItem(product: CartOrderItemModel, position: Int) {
        if (product.quantity == 1) {
            removeProductFromCart(product.toProductModel(), position)
        } else {
            removeProductInternal(
                product.copy(position = position).toProductModel(), stock = position
            )
        }


    }

    override fun renderUiStates(state: CheckoutState) {
        when (state) {
            is CheckoutState.Idle -> restartCart()
            is CheckoutState.Closed -> disableActionButtons()
            is CheckoutState.Loading -> showProgressDialog()
            is CheckoutState.Pending -> setupCartView()
            is CheckoutState.Ready -> showEmptyCartError()
            is CheckoutState.Refreshing -> {
                activity?.onBackPressed()
            }

            is CheckoutState.Retry -> fetchCartOnResume()
            is CheckoutState.NavigateCheckoutState -> {
                handleRefreshResult(
                    state.simulationResponseType,
                    state.shouldUseNativeCheckout,
                )
            }

            is CheckoutState.NavigateEditDeliveryTimeState -> {
                renderDeliveryWindows(state.deliveryWindowsResponse)
            }

            is CheckoutState.Cancelled -> {
                showSessionExpiredDialog(requireContext(), parentFragmentManager)
            }

            is CheckoutState.Dismissed -> {}
            is CheckoutState.Shown -> showDialogFromParent()
            is CheckoutState.SellerState.SellerSuccess -> showCartContent(state.shouldUseNativeCheckout)
            is CheckoutState.DeliveryWindowsState.Success -> {
                // The picker path disables the cart while the picker has its windows; the
                // add-delivery path goes on toward checkout.
                if (state.isForAddDeliveryProcess.not()) {
                    deliveryWindowState.cartEnabled = false
                    handleScheduledWindows(state.deliveryWindowsResponse)
                } else {
                    handleDeliveryWindows(state.deliveryWindowsResponse)
                }
            }

            is CheckoutState.DeliveryWindowsState.Error -> {
                if (state.isForAddDeliveryProcess.not()) {
                    deliveryWindowState.cartEnabled = true
                    // With a cart error the loader closes, continue is disabled and the closed
                    // message shows; otherwise an empty response is handed on, which opens the
                    // edit screen.
                    if (hasCartError) {
                        runOnUi {
                            loadingDialogFragment.hideDialog()
                            binding.continueButton.isEnabled = false

                            showSellerClosedWithWindows()
                        }
                    } else
                        handleScheduledWindows(DeliveryWindowsResponse(0, "", "", emptyList()))
                } else {
                    // On the add-delivery path, a failure still opens checkout, with "error".
                    cartViewModel.handleIntent(CartIntent.NavigateCheckoutUiIntent("error", true))
                }
            }

            is CheckoutState.Failed -> showDialogInActivity(requireContext(), requireActivity())
            is CheckoutState.MinimumPurchaseState.Success -> {
                // Assigned as given, with no division by 100.
                minimumAmount = state.minimumPurchase
            }

            is CheckoutState.Hidden -> hideDeliveryInfo()
            is CheckoutState.ShouldUseNativeCheckoutState -> sendDeliveryRequest(
                state.shouldUseNativeCheckout,
            )

            is CheckoutState.PrimeState.Success -> {
                prime = state.prime

                try {
                    // The prime minimum is converted to Float; a failure shows the general error
                    // dialog.
                    minimumAmountForFreeShipping =
                        prime?.content?.minimunPrice?.toFloat() ?: 0f

                } catch (e: Exception) {
                    showInfoDialog(
                        getString(string.err_key_general),
                        getString(string.err_key_general_btn)
                    ) {
                        cartViewModel.handleIntent(CartIntent.HideLoadingIntent)
                    }
                }

            }

            is CheckoutState.PrimeState.PrimeEmpty -> {

                showInfoDialog(
                    getString(string.err_key_general),
                    getString(string.err_key_general_btn)
                ) {
                    cartViewModel.handleIntent(CartIntent.HideLoadingIntent)
                }
            }

            is CheckoutState.Paused -> {
                showBlacklistedUser()
            }

            is CheckoutState.UserNotBlacklisted -> {

                // The prime flag is kept before the cart is refreshed.
                isCheckoutEnabled = state.isCencoPrime
                cartViewModel.handleIntent(CartIntent.RefreshCartIntent)
            }

            is CheckoutState.Empty -> showLoader()
            is CheckoutState.UpsellingState.UpsellingEmpty -> cartViewModel.handleIntent(CartIntent.OnStopIntent)
            is CheckoutState.UpsellingState.UpsellingLoaded, is CheckoutState.UpsellingState.Success -> {
                setupUpselling()
            }

            is CheckoutState.SellerState.SellerChanged -> {
                setErrorAndShow(state.seller.message.orEmpty())

            }

            is CheckoutState.SellerState.SellerSelected -> {
                showErrorMessage(state.seller.message.orEmpty())

            }

            is CheckoutState.SellerState.SellerOutOfTimeWithSellerNameUiState -> {
                applyDeliverySla(
                    state.seller,
                    state.shouldUseNativeCheckout,
                )
            }

            is CheckoutState.CheckoutMessage -> showInfoDialog(
                title = state.bodyHeader,
                message = state.bodyMessage,
            )

            is CheckoutState.SellerState.SellerUnavailable -> dismissLoading()
            is CheckoutState.SellerState.SellerEmpty -> showGeneralError()
            is DeletedProducts -> {
                dismissLoadingDialog(loadingDialogFragment)
                showDeletedProductsDialog(state.deliveryResponse)
            }

            CheckoutInitial -> updateDeliveryWindow()
            is CheckoutState.RefreshCookiesLoadedUiState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    val cookies = commonCart.loadSeller().entity
                    val newCookies = state.refreshCookies.cookies
                    // With no refreshed cookies, the current ones are set for checkout right away.
                    if (newCookies.isNullOrEmpty()) {
                        setCookiesToCheckout()
                    } else {
                        var domain = ""
                        // Takes the refreshed cookie of the same name and puts the last known domain on every cookie
                        val cookiesToApply = cookies?.cookies?.map { current ->
                            if (!current.domain.isNullOrEmpty()) {
                                domain = current.domain!!
                            }
                            newCookies.firstOrNull { it.name == current.name } ?: current
                        }?.onEach {
                            it.domain = domain
                        }
                        cookiesToApply?.let {
                            cartViewModel.handleIntent(
                                CartIntent.ChangeRefreshedCookies(
                                    cookiesToApply
                                )
                            )
                        }
                    }

                }
            }

            is CheckoutState.Finished -> setCookiesToCheckout()
            // Upselling still loading and the initial placeholder change nothing on the cart screen.
            is CheckoutState.UpsellingState.UpsellingLoading, CheckoutState.CheckoutInitialPlaceholder -> Unit
        }
    }

    override fun onScheduleDismissed() {
        // The error layout is hidden and the error cleared, so handleSellerClosed takes its
        // no-error branch: in course, then setLoadingState(false).
        binding.errorLayout.root.visibility = View.GONE
        hasCartError = false
        handleSellerClosed(true, false)
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // Accepting the session dialog sends OnResumeIntent.
        cartViewModel.handleIntent(CartIntent.OnResumeIntent)
    }

    /** The cart view model under the names the later half of this class reads it by. */
    private val cartViewModel2: CartViewModel get() = cartViewModel

    /**
     * The property above already compiles to a JVM getter with this name; the JvmName avoids the
     * platform declaration clash.
     */
    @JvmName("cartViewModelOf")
    private fun getCartViewModel2(): CartViewModel = cartViewModel

    /** The delivery-window picker's state, shared with the edit-delivery-time screens (activity scope). */
    private val deliveryWindowState: DeliveryWindowState by activityViewModels()

    /**
     * Renamed on the JVM for the same getter clash as above.
     */
    @JvmName("deliveryWindowStateOf")
    private fun getDeliveryWindowState(): DeliveryWindowState = deliveryWindowState


    /**
     * The error dialog of a failed cart load or update: retrying runs [onRetry]; with [reload] the
     * cart is reloaded first (handleCartResponse does the work).
     */
    private fun showRetryDialog(errorCode: String?, reload: Boolean = false, onRetry: () -> Unit) =
        handleCartResponse(errorCode.orEmpty(), reload, onRetry)

    /**
     * Shows the loaded cart: [isResume] applies the cart's items; after items were dropped for
     * errors ([purchaseButtonError]) or the cart was restarted ([restart2]) they are checked
     * for stock first.
     */
    private fun loadCartState(
        isResume: Boolean = false,
        purchaseButtonError: Boolean = false,
        restart2: Boolean = false
    ) = updateCartState(hasItems = isResume, checkOutOfStock = purchaseButtonError || restart2)

    companion object {
        // The keys and values of the extras that open the similar-products collection screen, and
        // the tag of the compose sheet.
        private const val PLP_LABEL = "PLP"
        private const val PRODUCT_ID = "similarProductId"
        private const val FIRST_LEVEL_CATEGORY = "similarProductCategory"
        private const val SECOND_LEVEL_CATEGORY = "similarProductSubCategory"
        private const val LAYOUT_TYPE = "layoutType"
        private const val COLLECTION_TYPE = "similar_products"
        private const val IS_FROM_UPSELLING = "isFromUpsellingSimilar"
        private const val NAVIGATE_TO_COLLECTION =
            "com.norvilio.reg.spid35app.home.CollectionActivity"
        private const val COMPOSE_FRAGMENT_DIALOG_TAG = "CartFragment"
    }
}
