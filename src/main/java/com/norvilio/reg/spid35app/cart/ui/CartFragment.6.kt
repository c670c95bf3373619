package com.norvilio.reg.spid35app.cart.ui

import analytics.SpidAnalyticsLogger
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import cart.toProductAdded
import cart.totalQuantity
import com.norvilio.reg.spid35app.cart.presentation.uistate.CartUiState
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.TotalItem
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeView2
import app.cart.binding.CartSummaryItemBinding
import app.cart.binding.FragmentCartBinding
import date.DateUtils
import app.databinding2.DeliveryOptionsBinding
import app.extensions.buildHighlightedSpannable
import extensions.hide
import extensions.makeGone
import app.extensions.parseDateWithTimeZone
import extensions.show
import formatter.PriceFormatter
import highlight.HighlightCalculator
import host.ActivityHost
import cart.intent.CartIntent
import kotlinx.coroutines.CoroutineScope
import loading.showLoading
import common.WithoutStockDataModel
import app.cart5.CartViewIds
import quantity.QuantityStateMapper
import seller.Seller
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.resources2.StyleResources
import cart.viewmodel.CartViewModel
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import javax.inject.Inject

class CartFragment : BaseCartFragment(), CoroutineScope,
    CartListener,
    CartItemActionListener,
    ActivityHost {

    private var refreshAfterRemoval: Boolean = false
    private var cartDataLoaded: Boolean = false
    private var isPromotionVisible: Boolean = false
    private var itemCount: Int = 0
    private var checkoutBlocked: Boolean = false
    private var hasDeliveryWindow: Boolean = false
    private var upsellingAllowed: Boolean = false
    private var minimumAmount: Float = 0f
    private var minimumAmountForFreeShipping: Float = 0f
    private var isCartValid = true
    private var isFirstLoad: Boolean = false
    private var isFirstItemHighlighted: Boolean = false
    private var isEditingDelivery: Boolean = false
    private var upsellingDialog: ComposeView2? = null
    private var composeHost: ComposeBottomSheetDialog? = null

    @Inject
    lateinit var analyticsTracker: SpidAnalyticsLogger

    private var cartItemCount: Int = 0
    private lateinit var binding: FragmentCartBinding
    private lateinit var country: String
    private lateinit var priceFormatter: PriceFormatter

    private var pendingActions: HashMap<String, WithoutStockDataModel>? = null
    private var recentlyAddedItems: HashMap<String, WithoutStockDataModel>? = null

    private val cartViewModel: CartViewModel by viewModels()
    private val itemData = mutableListOf<CartOrderItemModel>()
    private var selectedTimeSlot: String? = null
    private var closingTime: String = ""
    private var upsellingShown: Boolean = false
    private var cartRefresher = CartRefresher()
    private val cartAdapter = CartItemAdapter(this)

    private fun renderTotals(totals: List<TotalItem>) {
        updateSubtotal()
        // Old rows are cleared first, so repeated renders do not stack duplicate summary lines.
        binding.lytSummaryTotals.removeAllViews()
        // The Cencopay balance line is only listed when that payment system is enabled
        val displayTotals = totals
            .filter { cartManager.isCencopayEnabled() || it.paymentSystem != "cencopaySaldo" }
            .onEach {
                it.cardResource = cardIconFor(it.paymentSystem)
                // Totals arrive in hundredths and a null total counts as 0. For example, 12990 is
                // formatted as 129.9.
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
        // Dates stay empty whenever there are no SLAs, even if a scheduled SLA is present.
        deliveryWindowState.deliveryDates = if (response.slas.isEmpty()) {
            emptyList()
        } else {
            response.scheduledSla?.let { ss -> ss.windows } ?: emptyList()
        }
        if (response.slas.isNotEmpty()) {
            deliveryWindowState.deliveryDateText = response.scheduledSla?.deliveryChannel ?: ""
            deliveryWindowState.deliveryTimeText = response.scheduledSla?.deliveryName ?: ""
        }
        if (itemCount != 0) {
            deliveryWindowState.selectedWindowIndex = itemCount
        } else {
            deliveryWindowState.selectedWindowIndex = getSelectedWindowIndexDefault()
        }
        deliveryWindowState.isStoreClosed = checkoutBlocked
        // The shared state is filled in before navigating, so the edit screen reads these values
        // on arrival.
        findNavController().navigate(CartViewIds.action_cartFragment_to_editDeliveryTimeFragment)
    }

    private fun applyDeliverySla(seller: Seller, manualSetup: Boolean) {
        resetDialogs()
        // This is set before any branch runs, so `isStoreClosed` and the item count logic in
        // `renderCartItems` see the store as blocked.
        checkoutBlocked = true
        // The zone is captured before any parsing so it can be restored at the end. When a closing
        // time is present, the store timezone must be non-null, or the `!!` throws before the
        // restore runs.
        val defaultZone = TimeZone.getDefault()
        closingTime = seller.storeSchedule?.closingTime?.let { closing ->
            closing.parseDateWithTimeZone(
                timeZone = seller.storeSchedule!!.timezone!!
            )?.let { date -> with(DateUtils) { date.formatDate() } }
        } ?: ""
        // The error state is shown only when the feature is off and the setup is not manual. Every
        // other combination submits the order.
        if (!featureConfig.isEnabled() && !manualSetup) {
            showErrorState(seller.promiseTable ?: "")
        } else {
            submitOrder(
                showLoading = true,
                manualSetup = manualSetup,
                window = cartManager.selectedWindow
            )
            // The loading state applies only when a delivery window was already chosen.
            if (cartManager.selectedWindow != null) {
                setLoadingState(manualSetup)
            }
        }
        // Parsing may change the default time zone, so the previous one is restored
        TimeZone.setDefault(defaultZone)
    }

    private fun markItemRecentlyAdded(productId: String) {
        // A product moving to the recently-added set leaves the pending set, so it is not tracked
        // in both.
        pendingActions?.remove(productId)
        recentlyAddedItems?.let { items ->
            if (items[productId] == null) {
                val position = cartManager.positionOf(productId)
                // The item counts as available 3000 ms from now. If now is 1000000 ms, that is
                // 1003000 ms.
                val availableAt = Date().time + 3000L
                items[productId] = WithoutStockDataModel(productId, position, availableAt, 0)
            }
        }
        // This only starts the refresher when it is idle, so repeated additions share one running
        // refresher.
        if (!cartRefresher.isRunning()) {
            cartRefresher.start()
        }
    }

    private fun observeAdultFlag() {
        cartManager.adultAlert().observe(viewLifecycleOwner, ::renderMessageIsAdult)
    }

    private fun observeUiStates() {
        cartViewModel.uiState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun setupUpselling() {
        addPendingAction {
            loadingDialogManager.showLoading()
        }
        // Only one upselling dialog is created. Nothing in this class sets the field back to null,
        // so it appears at most once per fragment instance.
        if (upsellingDialog == null) {
            cartManager.setCartListener(this)
            cartManager.setUpsellingEnabled(false)
            upsellingDialog = ComposeView2.newInstance(
                {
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
        val model = cartViewModel.cart().value
        val items = model?.items
        // A null cart or an empty item list switches to the Empty state and leaves the current
        // rows untouched.
        if (model == null || items.isNullOrEmpty()) {
            cartViewModel.mutableUiState().value = CartUiState.Empty
            return
        }
        // The list is cleared before rebuilding, so rows are not duplicated across renders.
        itemData.clear()
        items.forEachIndexed { index, item ->
            assignItemPrices(item)
            val orderIndexPrices = item.copy(
                cartItemFirstHighlighted = index == 0 && isFirstItemHighlighted,
                cartItemBadges = cartManager.badgesOf(item.id),
                cartItemPosition = cartManager.positionOf(item.id),
                cartItemSellerText = cartManager.sellerTextOf(item.id),
                cartItemPrice = cartManager.priceOf(item.id),
                cartItemRecentlyAdded = recentlyAddedItems?.containsKey(item.id) ?: false,
                cartItemDisabled = !cartManager.isCartEditable(),
                cartItemQuantityLabel = QuantityStateMapper.map(
                    item.quantity,
                    cartManager.stockOf(item.id),
                    cartManager.maxQuantityOf(item.id),
                    pendingActions?.get(item.id)?.quantity ?: -1,
                    recentlyAddedItems?.containsKey(item.id) ?: false,
                    !cartManager.isCartEditable()
                )
            )
            itemData.add(orderIndexPrices)
        }
        // A copy is submitted, so later edits to `itemData` do not change the list the adapter
        // holds.
        cartAdapter.submitList(itemData.toList())
        binding.btnEmptyCart.show()
        // The flag set by `removeProductFromCart` is consumed once and reset.
        if (refreshAfterRemoval) {
            refreshAfterRemoval = false
            refreshAdapter()
        }
        // For carts with restrictions, the count is updated only while checkout is not blocked.
        if (!model.hasRestrictions()) {
            cartItemCount = items.size
        } else if (!checkoutBlocked) {
            cartItemCount = items.size
        }
    }

    private fun buildPriceText(leadingText: String, totalAmount: Float?, emphasize: Boolean): Spannable {
        // Once the fragment is detached there is no context, so an empty text is returned.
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
        removeProductInternal(product, true, stock)
        refreshAfterRemoval = true
    }

    private fun renderCart(cart: CartModel? = null) {
        var remoteCart = cart
        if (remoteCart == null) {
            remoteCart = cartViewModel.cart().value
        }
        // While an update or load is in progress, the cart is marked invalid and shown as empty
        // instead of showing stale data.
        if (cartManager.isUpdating() || cartViewModel.isLoading().get()) {
            isCartValid = false
            showEmptyCartState()
        } else if (remoteCart != null) {
            if (!remoteCart.items.isNullOrEmpty()) {
                // `total_2` is in hundredths, so 45000 becomes 450.0.
                val total = remoteCart.total_2.toFloat() / 100f
                if (remoteCart.minimumAmount != null) {
                    // The minimum is overwritten only when present. It becomes a whole number
                    // before dividing, so a value of 1999 gives 19.99.
                    minimumAmount = (remoteCart.minimumAmount?.toInt() ?: 0) / 100f
                }
                // The full view needs both a positive total and at least one adapter row.
                if (total > 0.0f && cartAdapter.itemCount > 0) {
                    updateButtons(total)
                    sendSubscriptionState()
                    showCartView()
                    updateMinimumPurchase(total)
                    remoteCart.totals?.let {
                        renderTotals(it)
                    }
                } else {
                    // A positive total with no adapter rows shows only the empty state, without
                    // the error.
                    if (total <= 0.0f) {
                        showErrorState()
                    }
                    showEmptyCartState()
                }
            } else {
                val cartState = cartManager.localCart()
                // The error is skipped only when a local cart exists and holds zero units, which
                // means the cart is genuinely empty.
                if (!(cartState != null && cartState.totalQuantity() == 0)) {
                    showEmptyCartState()
                    showErrorState()
                }
            }
        } else {
            showEmptyCartState()
            showErrorState()
        }
    }

    private fun loadDealsCart() {
        cartViewModel.handleIntent(CartIntent.ShowLoadingIntent)
    }

    private fun clearCookies(cookieManager: CookieManager, clear: Boolean) {
        if (clear) {
            // A null callback means the result of the asynchronous removal is ignored.
            cookieManager.removeAllCookies(null)
        }
    }

    /**
     * A delivery window is always required, whichever flag allows upselling.
     */
    private fun canShowUpselling(): Boolean = (featureConfig.isEnabled() || upsellingAllowed) && hasDeliveryWindow

    private fun removeProductInternal(product: ProductModel, expanded: Boolean = false, stock: Int) {
        // An expanded removal is recorded as removing the whole line rather than one unit.
        setAction(if (expanded) BaseCartFragment.CartAction.REMOVE_ALL_CART_ACTION else BaseCartFragment.CartAction.REMOVE_CART_ACTION)
        pendingActions?.remove(product.itemId)
        recentlyAddedItems?.remove(product.itemId)
        if (expanded) {
            cartManager.removeFromCart(product.toProductAdded(), stock, "Carro: Disminuir cantidad", true)
        } else {
            cartManager.removeFromCart(product.toProductAdded(), stock, "Carro: Disminuir cantidad")
        }
    }

    private fun bindDeliveryHeader(deliveryBinding: DeliveryOptionsBinding, deliverySelected: Boolean) {
        if (deliverySelected) {
            deliveryBinding.deliveryOptions.text = getLocalizedString(StringResources.cart_edit_label)
            deliveryBinding.deliveryOptions.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_edit, 0, 0, 0)
        } else {
            deliveryBinding.deliveryOptions.text = getLocalizedString(StringResources.cart_schedule_label)
            deliveryBinding.deliveryOptions.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_calendar_add, 0, 0, 0)
        }
    }

    private fun updateCartCount() {
        val count = cartManager.cartItemCount()
        // `postValue` allows calls from any thread. If several posts happen before delivery,
        // observers see only the last.
        cartViewModel.cartCount().postValue(count)
    }

    private fun renderMessageIsAdult(visible: Boolean) {
        if (visible) {
            binding.isAdultAlert.show()
        } else {
            binding.isAdultAlert.hide()
        }
    }

    private fun setupCartView() {
        addPendingAction {
            binding.apply {
                clFullCart.hide()
                clCartEmpty.show()
                btnGoShopping.setOnClickListener { navigateToTab(2) }
                setupRecyclerView()
                cartViewModel.handleIntent(CartIntent.ResetDeliveryWindowHeaderIntent(isCartErrorShown()))
            }
        }
        loadingDialogManager.showLoading()
    }

    companion object
}
