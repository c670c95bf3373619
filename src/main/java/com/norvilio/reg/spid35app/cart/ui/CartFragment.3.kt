package com.norvilio.reg.spid35app.cart.ui

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.SpidAnalyticsLogger
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import com.norvilio.reg.analytics.model.CartOrderItemAnalytics
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsToSendBody
import com.norvilio.reg.spid35app.domain.model.cart.PromiseToSendBody
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.cart.binding.FragmentCartBinding
import delegate.CartDelegate
import splash.viewmodel.DaggerCartComponent
import analytics2.ProductAnalytics
import extensions.joinValues
import extensions.toDate
import formatting.PriceFormatter
import host.ActivityHost
import cart.intent.CartIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import mapper.toDeliveryWindowToSend
import pricing.PriceCalculator
import res.R
import router.hideLoading
import common.WithoutStockDataModel
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

/**
 * Shows the shopping cart, handles the user's interactions with it and navigates to checkout.
 */
class CartFragment : BaseCartFragment(), CoroutineScope, CartListener, CartItemActionListener, ActivityHost {

    // --- Analytics and Tracking ---
    @Inject
    lateinit var analyticsTracker: SpidAnalyticsLogger // Sends the cart analytics events

    // --- ViewBinding and UI State ---
    private lateinit var binding: FragmentCartBinding

    private var composeHost: ComposeBottomSheetDialog? = null

    /**
     * Holds the cart delegate; stays null until it is assigned.
     */
    private var cartDelegate: CartDelegate? = null

    private var isUpdating: Boolean = false

    // --- Pricing and Price Formatting ---
    private lateinit var priceFormatter: PriceFormatter

    // --- Time Tracking ---
    private var checkoutStartTime: Long = 0L

    // --- Tracked Items with Expiry Time ---
    private var pendingActions: HashMap<String, WithoutStockDataModel>? = null // Items whose requested quantity is not available
    /**
     * Entries expire by their time field just like pendingActions. An entry is removed when its
     * item is marked unavailable.
     */
    private var recentlyAddedItems: HashMap<String, WithoutStockDataModel>? = null

    // --- Activity Result Launcher ---
    private val activityLauncher: ActivityResultLauncher<Intent> // Launches checkout and collection screens

    // --- Delivery State ---
    private var deliveryMode: String? = null
    private var deliveryType: String? = null
    private var closingTime: String? = null // Sent to checkout as the store opening time
    /**
     * Sent as the item count in the promise body.
     */
    private var itemCount: Int = 0

    // --- Checkout State ---
    private var hasCartError: Boolean = false // Sent to checkout as whether the store is closed
    /**
     * Passed to checkout under "minimumAmount".
     */
    private var minimumAmount: Float = 0f
    private var minimumAmountForFreeShipping: Float = 0f
    private var prime: Prime? = null
    private var isCheckoutEnabled: Boolean = false // Sent to checkout as whether the user is a Prime user

    // --- Cart Refresh State ---
    private var cartRefresher: CartRefresher = CartRefresher()

    // --- Adapters ---
    private val cartAdapter = CartItemAdapter(this) // Adapter for cart items, with this fragment as listener

    /**
     * Removes expired entries from the internal tracking maps.
     * If any entry expired and the cart has items, the cart state is refreshed.
     */
    private fun removeExpiredUnavailableItems() {
        // Expired keys are gathered first and removed afterwards, because removing from a HashMap
        // while its forEach runs throws ConcurrentModificationException.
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
        val currentItems = (cartViewModel.cartState.value as CartModel?)?.items
        // Refresh only when there is something to redraw: the cart must have items and at least
        // one entry must have expired in this pass.
        if (!currentItems.isNullOrEmpty() && (expiredPendingKeys.isNotEmpty() || expiredRecentKeys.isNotEmpty())) {
            refreshCartItems()
        }
    }

    /**
     * Sends the cart view analytics with the products in the cart and the total value.
     */
    private fun clearCartState() {
        // This local formatter shadows the priceFormatter property.
        val priceFormatter = PriceFormatter()
        val countryCode = priceFormatter.currencyCode(requireContext().resources.getString(R.string.country_iso))
        val items = cartManager.cart?.items
        // The stored total is divided by 100 before logging, so a total of 2500 is reported as 25.
        // With no cart the value is 0.0.
        val cartTotal = cartManager.cart?.let { it.total / 100 } ?: 0.0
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
                // Swipe gestures on the list rows are handled by CartSwipeHandler.
                ItemTouchHelper(cartSwipeHandler).attachToRecyclerView(this)
                // The adapter receives the current total before it is attached, so the first bind
                // already has it.
                cartAdapter.updateTotal(cartManager.totalAmount)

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
        // Without an order form id, no intent is sent.
        cartManager.cart?.orderFormId?.let {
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
        // Any failure while building the analytics payload is only logged, so analytics never
        // interrupts the caller.
        try {
            if (cartModel != null) {
                val priceFormatter = PriceFormatter()

                val currencyCodeForAnalytics =
                    priceFormatter.currencyCode(requireContext().resources.getString(R.string.country_iso))

                val listOfAnalyticsProducts = mutableListOf<ProductAnalytics>()

                // The coupon name is the text of the first calculated promotion, or empty when
                // there is none or its text is null.
                cartModel.items?.forEachIndexed { index, itemData ->
                    val couponName =
                        if (itemData.calculatedPromotions.isNullOrEmpty()
                                .not()
                        ) itemData.calculatedPromotions!![0].text ?: "" else ""
                    // Only the first value of the pair returned by comparablePrice is reported as
                    // the price.
                    val priceToCompare =
                        PriceCalculator.comparablePrice(
                            itemData.price,
                            itemData.listPrice,
                            itemData.sellingPrice,
                            cartManager.totalAmount
                        ).first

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
        // The application context must implement CoreComponentProvider, otherwise this cast throws
        // ClassCastException.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerCartComponent.factory()
            .create(coreComponent)
            .inject(this)
    }

    /**
     * Sends a decrease-quantity analytics event for every item in the cart.
     */
    private fun clearOrderState() {
        // The raw country ISO string is read once and converted to a currency code for each item.
        val countryCode = requireContext().resources.getString(R.string.country_iso)
        val priceFormatter = PriceFormatter()
        cartManager.cart?.items?.forEach { cartOrderItemModel ->
            val product = cartOrderItemModel.toProductModel()
            // This can be null when the first promotion has no text; it becomes "" when the event
            // is built.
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

        // With no messages nothing new is tracked, but the scheduling check below still runs on
        // what is already tracked.
        cartData.messages?.forEach { message ->
            if (message.code.startsWith("itemQuantityNotAvailable")) {
                val ean = message.fields?.ean

                // Messages without an EAN cannot be matched to an item and are skipped.
                if (ean != null) {
                    cartData.items?.forEachIndexed { index, item ->
                        if (item.ean == ean) {
                            // Each entry expires 3000 ms after it is marked: marked at 10,000 ms,
                            // it is still kept at 13,000 and dropped on the first check after
                            // that. removeExpiredUnavailableItems uses the strict "now > time"
                            // test. While pendingActions is null, nothing is recorded.
                            pendingActions?.put(
                                item.id,
                                WithoutStockDataModel(
                                    id = item.id,
                                    quantity = item.quantity,
                                    time = now.time + 3000
                                )
                            )
                            // An item that becomes unavailable stops counting as recently added,
                            // so the two maps do not both hold an entry for it from this pass.
                            recentlyAddedItems?.remove(item.id)
                        }
                    }
                }
            }
        }

        // The refresher is scheduled only when something is tracked and no run is pending, so
        // repeated cart updates do not stack schedules.
        if (!pendingActions.isNullOrEmpty() && !cartRefresher.isScheduled()) {
            cartRefresher.schedule()
        }

        // The same instance is returned unchanged, apart from the tracking maps updated above.
        return cartData
    }

    /**
     * Sets up click listeners for the buttons of the cart screen.
     * The edit delivery button is only wired when the feature is enabled.
     */
    private fun setupClickListeners() {
        binding.apply {
            btnEmptyCart.setOnClickListener {
                showEmptyCartConfirmation()
            }

            btnPay.setOnClickListener {
                cartViewModel.handleIntent(CartIntent.DismissTooltipIntent)
            }

            headerCart.btnHeaderAction.setOnClickListener {
                cartViewModel.handleIntent(CartIntent.OpenCartIntent)
            }

            // When the feature is disabled, the edit delivery button gets no click listener at
            // all.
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
        composeHost?.dismissSheet()
    }

    /**
     * Finishes the cart screen and sets the result code for the activity that started it.
     * Only the result codes 1, 2 and 105 are set.
     *
     * @param resultCode The result code to set
     */
    private fun finishWithResult(resultCode: Int = 0) {
        // Any other code finishes without setting a result, so the caller receives whatever was
        // set earlier, or RESULT_CANCELED if nothing was.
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
        // A null or unparsable string leaves this calendar at the moment it was created. That
        // moment is then compared with a second, later reading of the clock.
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
        if (isCheckWindows) {
            reloadDelivery(true)
        } else {
            // With a coupon, a selected delivery window is required; the !! below throws when
            // deliveryViewModel has none.
            val window = if (hasCoupon()) {
                val selected = deliveryViewModel.selectedWindow

                DeliveryWindowsToSendBody(
                    deliveryMode,
                    deliveryType,
                    selected?.toDeliveryWindowToSend()!!
                )
            } else {
                // Without a coupon, the promise body carries the item count as a string.
                PromiseToSendBody(
                    deliveryMode,
                    deliveryType,
                    itemCount.toString()
                )
            }

            sendDeliveryBody(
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
                // The target is set by class name, and only while the fragment is attached to a
                // context.
                setClassName(
                    it,
                    "com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity"
                )
            }
        }.run {
            // The cart view event is logged before checkout starts.
            clearCartState()
            activityLauncher.launch(this)
        }

        // Hide loading and clear dialogs
        runSafely {
            checkoutRouter.hideLoading()
        }
        clearDialogs()
    }

    /**
     * Shows the loading animation of the full cart view when checkout is enabled.
     */
    private fun showSkeleton() {
        // The skeleton is shown only when checkout is enabled, which is the opposite condition to
        // loadCartIfNeeded.
        if (cartManager.isCheckoutEnabled()) {
            runSafely {
                binding.dacFullCart.startLoading()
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
            // The fade transition is applied right after the launch so that it replaces the
            // default activity animation.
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
        // When checkout is enabled the cart is not loaded here.
        if (cartManager.isCheckoutEnabled().not()) {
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
        // The fetch runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val response = cartManager.fetchCart().entity

            // When the response has no entity, neither the cookie refresh nor the fallback runs.
            response?.let { cart ->
                cart.cookies.filter { it.name.contains("VtexIdclientAutCookie") }
                    .filter { cookie ->
                        isPaymentSystemAllowed(cookie.expirationDate)
                    }
                    .run {
                        // The filtered list only decides whether to proceed. The three cookies
                        // sent are the first three of the unfiltered list, so at least three are
                        // required before indexing 0 to 2.
                        if (isNotEmpty() && cart.cookies.size >= 3) {
                            cartViewModel.handleIntent(
                                CartIntent.RefreshCookiesUiIntent(
                                    "${cart.cookies[0].name}=${cart.cookies[0].value}",
                                    "${cart.cookies[1].name}=${cart.cookies[1].value}",
                                    "${cart.cookies[2].name}=${cart.cookies[2].value}"
                                )
                            )
                        } else {
                            openCheckoutFallback()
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
        // Only one sheet is shown at a time. Both the dismiss and the cancel listeners clear
        // composeHost so that a later call can show it again.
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
                it.showSheet(childFragmentManager, COMPOSE_FRAGMENT_DIALOG_TAG)
            }
        }
    }

    /**
     * Tells the cart view model whether this is the first time on the cart,
     * depending on whether the feature is enabled.
     */
    private fun sendSubscriptionState() {
        // The enabled and disabled branches send different intents, with true and false
        // respectively.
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
        // Every row is rebound, which is why the lint warning is suppressed.
        cartAdapter.notifyDataSetChanged()
    }

    /**
     * These are the extra keys, values and target class name that addProductToCart sends to the
     * collection screen, plus the tag used for the bottom sheet.
     */
    companion object {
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
