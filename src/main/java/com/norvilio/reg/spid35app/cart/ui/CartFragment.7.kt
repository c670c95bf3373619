package com.norvilio.reg.spid35app.cart.ui

import analytics.SpidAnalyticsLogger
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import banner.CartBanner
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import app.cart4.CartState2
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeView2
import app.checkout.cookies.Cookie
import app.cart.binding.FragmentCartBinding
import dialog.FullScreenDialog
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import extensions.hide
import extensions.show
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import cart.intent.CartIntent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import loading.hideLoading
import loading.showLoading
import logging.Logger as Logger2
import perf.PerformanceTrace
import common.WithoutStockDataModel
import app.validation.PriceFormatter

class CartFragment : BaseCartFragment(), CoroutineScope, CartListener, CartItemActionListener,
    ActivityHost {

    companion object

    private lateinit var binding: FragmentCartBinding
    private var tracer: PerformanceTrace

    private var composeView: ComposeView2? = null
    private var composeHost: ComposeBottomSheetDialog? = null

    private var cartRefresher: CartRefresher
    val cartEventHandler: CartEventHandler
    private var cartStateHolder: NoInternetDialogFragment? = null
    var priceFormatter: PriceFormatter? = null
        private set
    private var cartBanner: CartBanner? = null
    private var activeDialog: FullScreenDialog? = null
    private val removedItems: List<CartOrderItemModel>
    private var pendingActions: HashMap<String, WithoutStockDataModel>? = null
    private var recentlyAddedItems: HashMap<String, WithoutStockDataModel>? = null
    private var pendingTitle: String? = null
    private var pendingMessage: String? = null

    private var cartDataLoaded = false
    private var hasCartError = false
    private var hasDeliveryWindow = false
    private var checkoutBlocked = false
    private var isConnectionDark: Boolean = false
    private var isViewRestored = false
    private var isFirstItemHighlighted = false
    private var hasSentEvent = false
    private var isViewResumed = false
    override var stateListener: FullScreenDialog? = null

    override var screenTitle: String

    override fun finishHost() { requireActivity().finish() }

    val navigator: NoInternetDialogFragment? get() = cartStateHolder

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private fun restartCart() { publishCartCopy() }

    private fun hideDeliveryInfo() {
        hide(binding.headerCart.orderStateLabel)
        hide(binding.headerCart.tvDeliveryWindow)
        hide(binding.headerCart.btnDeliveryOptions)
    }

    // Keeps every cookie except the VTEX session ones and sets them again for the url.
    private fun refreshCookies(url: String) {
        val cookieManager = CookieManager.getInstance()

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
                    val value = cookie.split("=")[1]
                    val cookieVal = Cookie(key, value)
                    cookieList.add(cookieVal)
                }
            }

            // This clears cookies for every domain, not only for url; only the entries kept above
            // are written back, and only for url.
            cookieManager.removeAllCookies(null)

            for (i in cookieList.indices) {
                val cookie = cookieList[i]
                // Each cookie is written back as "name = value". Entries after the first still
                // carry the leading space left by splitting on ";".
                cookieManager.setCookie(url, cookie.name + " = " + cookie.value)
            }
            // Flushes so the rewritten cookies are persisted rather than kept only in memory.
            CookieManager.getInstance().flush()
        }
    }

    override fun onOrderUpdated() {
        super.onOrderUpdated()
        isViewResumed = false
    }

    private fun setLoadingState(methodUsed: Boolean) {
        // Copies the cart manager's delivery data into the view state only when the feature flag
        // is on or the caller forces it with methodUsed.
        if (featureConfig.isEnabled() || methodUsed) {
            val cartManager = cartManager
            val deliveryWindowState = cartViewModel3
            deliveryWindowState.deliveryDateText = cartManager.sessionToken
            deliveryWindowState.deliveryTimeText = cartManager.cartId
            deliveryWindowState.storeName = cartManager.deliveryMethod
            deliveryWindowState.storeSchedule = cartManager.currency
            deliveryWindowState.selectedWindow = cartManager.selectedWindow

            // With a cart error and no selected window, open dialogs are reset before one of the
            // two closed states is shown; verified sellers get the empty-windows variant.
            if (hasCartError) {
                if (cartManager.selectedWindow != null) {
                    hasDeliveryWindow = true
                    refreshHeader()
                } else {
                    resetDialogs()
                    if (cartManager.isSellerVerified) {
                        showEmptyWindowsClosed()
                    } else {
                        showSellerClosedWithWindows()
                    }
                }
            } else {
                refreshHeader()
            }
        }

        // Set only when methodUsed is true and never cleared in this class.
        if (methodUsed) checkoutBlocked = true
    }

    private fun applyDeliveryWindow2(
        deliveryName: String,
        deliveryChannel: String,
        model: DeliveryWindowModel
    ) {
        cartManager.selectDeliveryWindow(
            deliveryChannel = deliveryChannel,
            deliveryMode = deliveryName,
            deliveryDate = formatDeliveryDate(model.startDateUtc ?: ""),
            formattedTimeWindow = model.formattedTimeWindow,
            selectedWindow = model
        )

        // The summary takes the new dates only when its icon is hidden and both start and end are
        // present; otherwise it keeps its previous values.
        cartManager.getCartSummary()?.let { summary ->
            if (!summary.isShowIcon) {
                val start = model.startDateUtc
                val end = model.endDateUtc

                if (start != null && end != null) {
                    summary.startDateUtc = start
                    summary.endDateUtc = end
                    summary.time = cartManager.currency
                    summary.deliveryName = cartManager.cartId
                    summary.deliveryChannel = cartManager.sessionToken
                }
            }
        }
    }

    override fun onClearCart() { isFirstItemHighlighted = false }

    override fun onPromiseSelected(promiseWidth: Int, itemCount: Int) {
        super.onPromiseSelected(promiseWidth, itemCount)
        lastWidth = promiseWidth
        this.itemCount = itemCount
    }

    override fun onCartUpdate(listenerType: CartState2): Boolean {
        when (listenerType) {
            is CartState2.Load.InitFail -> {
                // Load failures show the retry dialog only until cartDataLoaded is set. The Update
                // error branches set that flag, so later load failures stay silent.
                if (!cartDataLoaded) {
                    showRetryDialog(listenerType.errorCode) { cartManager.initializeCart(true, true) }
                }
                // Every Load outcome stops the trace begun in onResume, whether or not a dialog is
                // shown.
                tracer.stopTrace()
            }

            is CartState2.Load.ExtraDataFail -> {
                if (!cartDataLoaded) {
                    showRetryDialog(listenerType.errorCode) { cartManager.initializeCart(true, true) }
                }
                tracer.stopTrace()
            }

            is CartState2.Load.FilteredErrorsFail -> {
                if (!cartDataLoaded) {
                    runWithLoader { checkoutRouter.hideLoading() }
                    showRetryDialog(listenerType.errorCode) { cartManager.initializeCart(true, true) }
                }
                tracer.stopTrace()
            }

            is CartState2.Load.Loaded -> {
                if (!cartDataLoaded) {
                    runWithLoader { checkoutRouter.hideLoading() }
                    val totalItems = cartManager.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    // An empty first load goes through updateCartState(false), while Reloaded and
                    // Refreshed use setupCartView for the same case.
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

            is CartState2.Load.Reloaded -> {
                if (!cartDataLoaded) {
                    runWithLoader { checkoutRouter.hideLoading() }
                    val totalItems = cartManager.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    if (totalItems == 0) setupCartView() else loadCartState(
                        isResume = true, purchaseButtonError = true
                    )
                    // Marks that the cart items event was sent, so each successful load path sends
                    // it at most once per load.
                    sendCartItems()
                    hasSentEvent = true
                }
                tracer.stopTrace()
            }

            is CartState2.Load.Refreshed -> {
                if (!cartDataLoaded) {
                    runWithLoader { checkoutRouter.hideLoading() }
                    val totalItems = cartManager.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    if (totalItems == 0) setupCartView() else loadCartState(isResume = true)
                    sendCartItems()
                    hasSentEvent = true
                }
                tracer.stopTrace()
            }

            is CartState2.Load.ConnectionError -> showDialog(this@CartFragment, requireContext(), parentFragmentManager)
            // Connection errors during load and during update show the same dialog.
            CartState2.Update.ConnectionError -> showDialog(this@CartFragment, requireContext(), parentFragmentManager)

            CartState2.Update.InitReady -> {
                // isPromotionVisible marks a pending init. InitReady, Updated and Restarted
                // consume it by calling initCart instead of reloading the cart view.
                if (isPromotionVisible) {
                    isPromotionVisible = false
                    initCart()
                }
            }

            is CartState2.Update.Error -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                showRetryDialog(listenerType.errorCode) { cartManager.initializeCart(true, true) }
            }

            is CartState2.Update.EmptyOrNull -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                showRetryDialog(listenerType.errorCode) { cartManager.initializeCart(true, true) }
            }

            is CartState2.Update.SellerEmpty -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                showRetryDialog(listenerType.errorCode) { cartManager.initializeCart(true, true) }
            }

            CartState2.Update.NoChanges -> {
                if (isPromotionVisible) isPromotionVisible = false
            }

            is CartState2.Update.Fail -> {
                if (isPromotionVisible) isPromotionVisible = false
                cartDataLoaded = true
                // The second argument is true only when the failing update was a remove-all
                // action.
                showRetryDialog(
                    listenerType.errorCode,
                    cartAction == BaseCartFragment.CartAction.REMOVE_ALL_CART_ACTION
                ) { cartManager.initializeCart(true, true) }
            }

            CartState2.Update.Updated -> {
                if (isPromotionVisible) {
                    isPromotionVisible = false
                    initCart()
                } else {
                    // Updated counts units, while Restarted and the load branches count
                    // totalItems.
                    val unitCount = cartManager.unitCount
                    cartViewModel2.cartCount.value = unitCount
                    loadCartState(isResume = true)
                }
                showSkeleton()
            }

            CartState2.Update.Restarted -> {
                if (isPromotionVisible) {
                    Logger2.log("onListenerTypeResult - pendinOnInit true and call init")
                    isPromotionVisible = false
                    initCart()
                } else {
                    val totalItems = cartManager.totalItems
                    cartViewModel2.cartCount.value = totalItems
                    loadCartState(
                        isResume = true,
                        restart2 = true
                    )
                }
                showSkeleton()
            }

            CartState2.Alert.Accepted -> {
                disableActionButtons()
                val unitCount = cartManager.unitCount
                cartViewModel2.cartCount.value = unitCount
                loadCartIfNeeded()
                loadCartState()
            }

            CartState2.Alert.Dismissed -> {
                disableActionButtons()
                val unitCount = cartManager.unitCount
                cartViewModel2.cartCount.value = unitCount
                showSkeleton()
                loadCartState()
            }

            is CartState2.Alert.Card -> markItemRecentlyAdded(listenerType.itemId)
            is CartState2.Success.Flag -> {
                disableActionButtons()
                val totalItems = cartManager.totalItems
                cartViewModel2.cartCount.value = totalItems
                // A success from the empty-cart button also re-runs the create intent before the
                // cart view reloads.
                if (listenerType.fromEmptyCartButton) cartViewModel2.handleIntent(
                    CartIntent.OnCreateIntent
                )
                loadCartState()
            }

            is CartState2.Success.ErrorKeyFail -> showEmptyCartError()
            CartState2.Success.ReloadRequested -> cartViewModel2.handleIntent(CartIntent.LoadCartIntent)
            CartState2.Success.Cleared -> updateCartState()
            CartState2.Load.PermissionDenied, CartState2.Fail.PermissionDenied,
            CartState2.Other.PermissionDenied, CartState2.Update.PermissionDenied -> handlePermissionDenied()
            else -> Unit
        }
        // Always reports the state as handled, including for states that fall to the else branch.
        return true
    }

    @Inject lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase
    @Inject lateinit var isChileCurrentCountry: IsCountryPendingUseCase

    private var itemCount = 0
    private var lastWidth = 0
    private var cartItemCount = 0
    private var isPromotionVisible = false

    override fun refresh() {
        orderStateView = binding.headerCart.orderStateLabel
        anchorView = binding.headerCart.orderStateLabel
        deliveryWindowView = binding.headerCart.tvDeliveryWindow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The sheet is dismissed only while the fragment is visible.
        composeHost?.takeIf { isVisible }?.dismiss()
        // Nulled here and recreated in onResume, so the map lives only while the fragment is
        // resumed.
        pendingActions = null
        unregisterReceivers()
        // Pairs with addListener and busy = true in onResume. busy is also cleared in onStop and
        // onDestroyView.
        cartManager.removeListener(this)
        cartManager.busy = false
    }

    override fun onResume() {
        super.onResume()
        // While a compose view is attached, the whole resume setup is skipped, including tracing,
        // listeners and the initial load.
        if (composeView != null) return

        tracer.beginTrace("CartTrace")
        dispatchInitialLoad()
        updateCartCount()

        pendingActions = HashMap()
        recentlyAddedItems = HashMap()
        // If the extra is missing, toString() on null gives the text "null", not an empty key.
        cartViewModel2.sessionKey = requireActivity().intent.getStringExtra("navigationOrigin").toString()

        registerReceivers()
        applyCartState()

        analyticsLogger.logScreenView("Carro", CartFragment::class.java.simpleName)

        cartManager.addListener(this)
        cartManager.busy = true

        if (cartManager.cart2 != null && cartManager.cart2!!.items?.isNotEmpty() == true) {
            // The alert appears when the cart now holds fewer items than cartItemCount, then hides
            // after 3000 ms. The tick interval equals the duration, so only onFinish does work.
            if (cartItemCount > cartManager.cart2!!.items!!.size) {
                binding.cartChangedAlert.visibility = View.VISIBLE
                binding.cartChangedAlert.bringToFront()
                object : CountDownTimer(3000, 3000) {
                    override fun onTick(millisUntilFinished: Long) = Unit
                    override fun onFinish() {
                        invokeAction { binding.cartChangedAlert.visibility = View.GONE }
                    }
                }.start()
            } else {
                binding.cartChangedAlert.visibility = View.GONE
            }
        }

        resetCartViews()
        if (cartManager.selectedWindow != null) {
            // The order state label is shown only once a delivery window is selected.
            show(orderStateView as View)
        }
        isViewResumed = true
        runWithLoader { checkoutRouter.showLoading(childFragmentManager) }
        cartRefresher.start()
    }

    override fun onDestroyView() {
        cartManager.busy = false
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        cartAction = BaseCartFragment.CartAction.NONE_ACTION
        cartManager.busy = false
    }

}
