package com.norvilio.reg.spid35app.cart.ui

import com.norvilio.reg.spid35app.cart.ui.CartItemAdapter
import analytics.SpidAnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeView2
import app.fullscreen.NoInternetDialogFragment
import app.checkout.cookies.CheckoutCookies
import databinding.CartFragmentBinding
import dialog.FullScreenTwoButtonsCartDialog
import extensions.beInvisible
import app.validation.PriceFormatter
import host.ActivityHost
import cart.intent.CartIntent
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import logging.Logger as Logger2
import app.cart5.CartViewIds
import payment.PaymentMethodsAdapter
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.checkout.state2.CheckoutState
import suggestion.SuggestionAdapter
import common.TimerController
import common.WithoutStockDataModel
import app.domain.IsArgentinaOrBrazilUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import cart.viewmodel.CartViewModel
import viewmodel.CheckoutViewModel

class CartFragment : BaseCartFragment(), CoroutineScope, CartListener, CartItemActionListener,
    ActivityHost {

    private var isFirstItemHighlighted = false
    private var cartDataLoaded = false
    private var hasSentEvent = false
    private var cartItemCount = 0
    private var previousItemCount = 0
    private var hasCartError = false
    private var hasDeliveryWindow = false
    private var checkoutBlocked = false

    private var minimumAmount = 0f
    private var minimumAmountForFreeShipping = 0f

    private var prime: Prime? = null
    private var isCartValid = false
    private var isConnectionDark = false
    private var isCheckoutEnabled = false
    private var deliveryWindowsPending = false
    private var isCartEmptyFlag = false
    private var isPromotionVisible = false

    private var coordinator: FullScreenTwoButtonsCartDialog? = null
    private var composeView: ComposeView2? = null
    private var bottomSheetDialog: ComposeBottomSheetDialog? = null
    private var secondBottomSheetDialog: ComposeBottomSheetDialog? = null

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var isArgentinaOrBrazilUseCase: IsArgentinaOrBrazilUseCase

    @Inject
    lateinit var isCountryValidUseCase: IsCountryValidUseCase

    @Inject
    lateinit var isCountryPendingUseCase: IsCountryPendingUseCase

    private var cartDialog: FullScreenTwoButtonsCartDialog? = null
    private var itemCount = 0
    private var cartAdapter: CartItemAdapter? = null
    private var suggestionAdapter: SuggestionAdapter? = null
    private var paymentMethodsAdapter: PaymentMethodsAdapter? = null

    private lateinit var binding: CartFragmentBinding
    private var sellerCode: String? = null
    private var cartStateHolder: NoInternetDialogFragment? = null
    private var dealsEnabled = false
    private var checkoutStartTime: Long = 0
    private var pendingActions: HashMap<String, WithoutStockDataModel>? = null
    private var recentlyAddedItems: HashMap<String, WithoutStockDataModel>? = null

    /**
     * Created on first access and scoped to this fragment.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }

    /**
     * Registered in a property initializer so it happens while the fragment is constructed,
     * because registration must happen before the fragment reaches STARTED. Result codes other
     * than 105 and 107 are ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                105 -> reloadCart()
                107 -> notifyCartUpdated()
            }
        }

    /**
     * Scoped to the activity, so the values set before navigating are shared with the checkout
     * screen.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()

    private val cartItems: MutableList<CartOrderItemModel> = ArrayList()
    private var cartId: String = ""
    private var deliveryMode = "Express"
    private var deliveryType = "delivery"
    private var code11ErpId: String = ""
    private var closingTime: String = ""
    private var isResumed = true
    private var priceFormatter = PriceFormatter()
    private var isRefreshing = true

    /**
     * With 4000 ms remaining and a 1000 ms interval, a run gives roughly four ticks, about one per
     * second, before finishing.
     */
    private var cartRefresher = object : TimerController {
        override var running: Boolean = false
        override var timer: CountDownTimer? = null
        override val remaining: Long = 4000L
        override val interval: Long = 1000L

        override fun onTick() {
            super.onTick()
            onRefreshTimerTick()
        }

        override fun onFinished() {
            super.onFinished()
            // Restart while there are still pending or recently added items
            if (!pendingActions.isNullOrEmpty() || !recentlyAddedItems.isNullOrEmpty()) {
                // Each restart starts another 4-second run, so ticking continues until both maps
                // are null or empty.
                restart()
            }
        }
    }

    private val actionHandler = CartActionHandler(this)

    private fun showEmptyCartError() {
        // The retry action reinitialises the cart. The loader is hidden as soon as the dialog is
        // shown, not after the retry.
        showConfirmDialog(
            getString(StringResources.empty_cart_error_message),
            getString(StringResources.error_retry)
        ) {
            cartManager.initializeCart(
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
        // Only "default" depends on whether a promo is applied. Unknown selections fall back to
        // the temporary card icon.
        val iconResId: Int = when (selection) {
            "default" -> if (cartManager.isPromoApplied) DrawableIds.ic_cart_cencopay_card_20 else DrawableIds.ic_cart_tmp_card_20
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
        loadingDialogFragment.showLoading(childFragmentManager)
    }

    private fun paymentTextFor(selection: String): String {
        // Both "default" and "norvilio" switch text when a promo is applied. Unknown selections
        // use the default text.
        val paymentTextResource: Int = when (selection) {
            "default" -> if (cartManager.isPromoApplied) StringResources.default_cencopay_payment_text else StringResources.default_payment_text
            "cencopaySaldo" -> StringResources.cencopay_balance_payment_text
            "norvilio" -> if (cartManager.isPromoApplied) StringResources.norvilio_cencopay_payment_text else StringResources.norvilio_payment_text
            else -> StringResources.default_payment_text
        }
        return getString(paymentTextResource)
    }

    private fun disableActionButtons() {
        // Wrapped in runOnUi so it can be called from any thread.
        runOnUi {
            binding.btnPay.setEnabled(false)
            binding.btnEmptyCart.setEnabled(false)
        }
    }

    private fun showCartContent(refresh: Boolean) {
        binding.headerCart.headerLoader.visibility = View.VISIBLE
        binding.headerCart.headerContent.visibility = View.GONE
        binding.incStoreClosedMessageCart.root.visibility = View.GONE
        // Clears any earlier error state before loading starts, and swaps the header content for
        // its loader.
        hasCartError = false
        updateLoadingState(true)
        setInCourse(isResumed)
        setLoadingState(refresh)
        val selectedWindow = cartManager.getSelectedWindow()
        // The delivery window is refreshed only when one is already selected.
        if (selectedWindow != null) {
            applyDeliveryWindow(isLoading = true, forceRefresh = refresh, deliveryWindow = selectedWindow)
        }
    }

    private fun resetDialogs() {
        runOnUi {
            binding.headerCart.btnDeliveryOptions.beInvisible()
        }
    }

    private fun sendCartItems() {
        // isRefreshing starts true, so the open-cart event is sent only once until the flag is set
        // again. The flag is cleared even when the cart or its items are null, so a missing cart
        // is not retried.
        if (isRefreshing) {
            val cart = cartManager.getCart2()
            if (cart != null) {
                val items2 = cart.getItems()
                if (items2 != null) {
                    val items = items2
                    cartViewModel.handleIntent(CartIntent.SendOpenCartVtexEventUiIntent(items))
                }
            }
            isRefreshing = false
        }
    }

    private fun showCartView() {
        runOnUi {
            binding.btnPay.visibility = View.VISIBLE
            binding.editTooltip.visibility = View.GONE
            updatePayButtonState()
        }
    }

    private fun setCookiesToCheckout() {
        // Runs on the main thread, so the view, view-model and navigation calls below happen on
        // the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Stays true unless a "vtex_segment" cookie arrives with a null or empty value. It
            // alone decides between opening checkout and showing the seller error.
            var firstTimeInCheckout = true
            var expirationDate = ""
            val result = cartManager.loadShippingOptions()

            // A null entity skips everything below, so no cookies are set, nothing is shown and no
            // navigation happens.
            val checkoutSingle = result.entity as CheckoutCookies?
            if (checkoutSingle != null) {
                //guardamos el domain
                val domain = checkoutSingle.domain

                val cookieManager = CookieManager.getInstance()
                applyCookies(
                    cookieManager,
                    checkoutSingle.isFirstTimeInCheckout
                )
                onCartErrorCallback(domain)

                // Any exception while setting cookies is only logged. Cookies already written stay
                // in place, and the bundle and navigation below still run.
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
                            // Locale.ROOT keeps the match independent of the device locale. If
                            // several names contain "autcookie", the last one's expiration wins,
                            // and a null expiration gives "".
                            val cookieName = cookie.name.lowercase(Locale.ROOT)
                            if (cookieName.contains("autcookie")) {
                                expirationDate = cookie.expirationDate ?: ""
                            }
                            cookieManager.setCookie(
                                checkoutSingle.domain,
                                cookie.name + "=" + cookie.toHeaderString()
                            )
                        }
                    }
                    // Writes the cookies to persistent storage before the checkout screen is
                    // opened.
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
                bundle.putBoolean("com.norvilio.reg.spid35app.extra.isCencoPrime", isCencoPrime)
                if (firstTimeInCheckout) {
                    invokeAction { disableActionButtons() }

                    cartViewModel.uiState
                        .setValue(CheckoutState.Idle)
                    // A non-zero itemCount is used as the window index; zero falls back to
                    // defaultWindowIndex.
                    if (itemCount != 0) checkoutViewModel
                        .setSelectedWindowIndex(itemCount)
                    else checkoutViewModel.setSelectedWindowIndex(
                        defaultWindowIndex
                    )
                    checkoutViewModel.setStoreClosed(isCartErrorShown())
                    clearCheckoutState()
                    // The window index, closed-store flag and Idle state are set first, so the
                    // activity-scoped checkout view model already holds them when checkout opens.
                    findNavController().navigate(
                        CartViewIds.action_cartFragment_to_checkoutFragment,
                        bundle
                    )
                    notifyCartUpdated()
                    // Milliseconds since checkoutStartTime, for example a start of 1000 and a
                    // current time of 1450 give "450 mS".
                    val logMessage: String = ("spid-performance: "
                            + " gone to checkout in " + (Calendar.getInstance()
                        .getTimeInMillis() - checkoutStartTime)) + " mS"
                    Logger2.logger.info(logMessage)
                } else {
                    Logger2.logger.debug("verifySeller - Error ")
                    invokeAction { showCartView() }
                    handleErrorAction()
                }
            }
        }
    }

    /**
     * The title is always the seller error title. The message defaults to empty.
     */
    private fun handleErrorAction(message: String = "") {
        val title = resources.getString(StringResources.seller_error_title_msg)
        cartViewModel.handleIntent(CartIntent.ShowMessageIntent(message, title))
    }

    private fun hideContentLoader() {
        runOnUi {
            binding.contentLoader.visibility = View.GONE
        }
    }

    companion object
}
