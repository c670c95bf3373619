package com.norvilio.reg.spid35app.cart.ui

import adapter.CartAdapter
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import animation.AnimationCallback
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsToSendBody
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeHostState
import app.cart.binding.FragmentCartBinding
import app.cart.model.DeliveryBody
import delivery.hasWindows
import dialogs.ConfirmationDialog
import extensions.hide
import extensions.show
import app.validation.PriceFormatter
import cart.intent.CartIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import mapper.toDeliveryWindowToSend
import connectivity.ConnectivityChecker
import resources.R
import session.SessionDialogHandler
import javax.inject.Inject
import java.util.Calendar

class CartFragment : BaseCartFragment(),
    CoroutineScope,
    CartListener,
    CartItemActionListener,
    SessionDialogHandler
{
    private var dealsEnabled = false
    private var itemCount = 0
    private var minimumAmount = 0F
    private var prime: Prime? = null
    private var isCartValid = false
    private var hasLoadedCart = false
    private var deliveryWindowsPending = false

    private var composeHost: ComposeBottomSheetDialog? = null
    private var composeState: ComposeHostState? = null

    @Inject
    lateinit var analyticsTracker: AnalyticsLogger

    private lateinit var cartAdapter: CartAdapter
    private lateinit var binding: FragmentCartBinding
    private lateinit var country: String
    private lateinit var priceFormatter: PriceFormatter

    private var checkoutStartTime = 0L

    // Starts checkout: quotes the delivery and verifies the seller, then routes on the pair of
    // results. Every failure path closes the loading dialog; all but the 401 paths also reload the
    // cart.
    private fun addDeliveryProcess(
        deliveryBody: DeliveryBody,
        slasPopup: Boolean,
        slasResponse: DeliveryWindowsResponse? = null
    ) {
        checkoutStartTime = Calendar.getInstance().timeInMillis
        notificationPermissionRequest{
            loadingDialog.show(parentFragmentManager)
        }
        analyticsTracker.logGoToCheckout()
        CoroutineScope(Dispatchers.IO).launch{
            // Checked before any network call, so no quote or seller check is sent while offline.
            if (!ConnectivityChecker.isConnected(requireContext())) {
                Logger.log("Error Internet Conection")
                showNoInternetError()
                return@launch
            }
            cartManager.quoteDelivery(deliveryBody).also { res ->
                cartManager.verifySeller().also { value ->
                    Logger.log("verifySeller - $res -> $value")
                    if (res.entity != null && value.entity != null) {
                        Logger.log("verifySeller - ok both")
                        // Wrapped in a lambda so the verified step only runs when the quote
                        // carries no messages.
                        val onVerified = { onDeliveryVerified(res, value, slasPopup) }
                        if (res.entity?.messages?.isNotEmpty() == true) {
                            handleDeliveryResponse(res.entity!!)
                        } else {
                            onVerified()
                        }
                    } else {
                        Logger.log("verifySeller - both fail")

                        // Here the quote failed; a true seller result ends the flow with only the
                        // loader closed, with no error shown and no reload.
                        if (value.entity != null && value.entity!!) {
                            invokeAction { loadingDialog.dismiss() }
                            return@launch
                        }
                        // A 401 from either call opens the session dialog instead of an error.
                        if(res.entity == null && res.exception == "401") {
                            invokeAction { loadingDialog.dismiss() }
                            showDialog(this@CartFragment, requireContext(), parentFragmentManager)
                        } else if(value.exception == "401") {
                            invokeAction { loadingDialog.dismiss() }
                            showDialog(this@CartFragment, requireContext(), parentFragmentManager)
                        } else {
                            invokeAction { loadingDialog.dismiss() }
                            if(res.exception == "500") {
                                // With the feature flag on, a 500 is handed to the delivery-window
                                // failure handler.
                                if (featureConfig.isEnabled()) {
                                    onDeliveryWindowFailed()
                                } else if(slasPopup) {
                                    // Checkout receives "empty" unless the response has SLAs and
                                    // scheduled windows, which are stored first.
                                    var nameQuote = "empty"
                                    slasResponse?.let { response ->
                                        if (response.slas.isNotEmpty() && response.scheduledSla.hasWindows()) {
                                            cartManager.setSlaWindows(response.slas.toList())
                                            nameQuote = "deliveryWindowsError"
                                        }
                                    }
                                    viewModel.setUiComponent(CartIntent.NavigateCheckoutUiIntent(nameQuote, true))
                                } else {
                                    onGeneralErrorCallback(value.exception)
                                }
                            } else {
                                onGeneralErrorCallback(value.exception)
                            }
                            // Runs after every non-401 failure, whichever message was shown.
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
        // A null total counts as 0, so any positive minimum is then not reached. Example: minimum
        // 20000 and total 15000 shows the banner.
        val isReached = minimumAmount <= (total ?: 0f)
        // Delivery info is hidden whether or not the minimum is reached.
        binding.layoutDeliveryInfo.visibility = View.GONE
        if (!isReached) {
            val formattedAmount = priceFormatter.formatPrice(minimumAmount, country)

            binding.clMinimumPurchase.show()
            val text = String.format(getString(R.string.minimum_purchase_text), formattedAmount)
            val spannable: Spannable = SpannableStringBuilder().append(text)
            context?.let {
                // Styles the text from the formatted amount to the end.
                spannable.setSpan(
                    TextAppearanceSpan(it, R.style.V2_Body_Xs_Bold_AlertErrorDarkII),
                    text.indexOf(formattedAmount),
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvMinimumPurchase.setText(spannable)
            // isCartValid works as a latch, so the event is logged once per stretch below the
            // minimum and re-armed once the minimum is reached.
            if(!isCartValid){
                analyticsTracker.logMinimumPurchase(formattedAmount)
                isCartValid = true
            }
        } else {
            binding.clMinimumPurchase.hide()
            isCartValid = false

            // The prime subtitle needs the feature on, active prime content and a known prime-user
            // flag.
            if (primeFeature.isEnabled()) {
                val currentPrime = prime
                if (currentPrime != null && currentPrime.content.active) {
                    val userIsPrime = viewModel.isPrimeUser.value
                    if (userIsPrime != null) {
                        showSubtitle(buildPriceText(currentPrime.getMessageAboutDeliveryPrice(userIsPrime), total, userIsPrime))
                    }
                }
            }
        }
    }

    private fun initCart(){
        notificationPermissionRequest {
            loadingDialog.show(childFragmentManager)
        }
        CoroutineScope(Dispatchers.Main).launch {
            // The promotion is hidden only after refresh returns, since both run in order in one
            // coroutine.
            cartManager.refresh()
            setPromotionVisible(false)
        }
    }

    private fun assignItemPrices(orderItem: CartOrderItemModel) {
        orderItem.prices?.let { prices ->
            val filteredPrices = prices.filter { price ->
                // Si el carro está offline o no es "saldo", retornamos true (incluye el precio).
                // Si está online, el precio se incluye solo si representa algo DISTINTO a "saldo".
                cartManager.isOffline() || price.paymentSystem != "cencopaySaldo"
            }

            // Prices are in cents: 129990 becomes 1299.9 before formatting. Only the first two
            // kept entries are shown.
            filteredPrices.firstOrNull()?.let {
                it.sellingPrice?.let { firstPrice ->
                    orderItem.firstPrice = priceFormatter.formatItemPrice(firstPrice.toFloat() / 100, country)
                }
                it.paymentSystem?.let { firstPaymentSystem ->
                    orderItem.firstPaymentType = firstPaymentSystem
                    orderItem.firstCard = cardIconFor(firstPaymentSystem)
                }
            }

            if (filteredPrices.size > 1) {
                filteredPrices[1].sellingPrice?.let { secondPrice ->
                    orderItem.secondPrice = priceFormatter.formatItemPrice(secondPrice.toFloat() / 100, country)
                }
                filteredPrices[1].paymentSystem?.let { paymentSystem ->
                    orderItem.secondPaymentType = paymentSystem
                    orderItem.secondCard = cardIconFor(paymentSystem)
                }
            }
        }
    }

    private fun sendDeliveryWindows(body: DeliveryWindowsResponse?) {
        // Without a selected window nothing is sent.
        cartManager.getSelectedWindow()?.let {
            addDeliveryProcess(
                deliveryBody = DeliveryWindowsToSendBody(
                    cartManager.cartId,
                    cartManager.getSession(),
                    it.toDeliveryWindowToSend()
                ),
                slasPopup = true,
                slasResponse = body
            )
        }
    }

    // Any payment system other than the two listed maps to 2.
    private fun paymentSystemToCode(paymentSystem: String): Int {
        return when(paymentSystem) {
            "cencopaySaldo" -> 0
            "default" -> 1
            else -> 2
        }
    }

    private fun increaseQuantity(product: ProductAddedModel, quantity: Int?) {
        val limit = viewModel.quantityLimit.value
        // A missing or zero limit from the view model falls back to the cart manager's limit.
        val maxQuantity = if (limit == null || limit == 0) cartManager.getQuantityLimit() else limit
        // The product is added only when the limit is nonzero and getMaxQuantity() exceeds it;
        // otherwise the limit message is shown.
        if (maxQuantity != 0 && cartManager.getMaxQuantity() > maxQuantity) {
            // Set before the add request is issued.
            setPendingAction(BaseCartFragment.PendingAction.ADD_CART_ACTION)
            cartManager.addProduct(product, quantity, "Carro: Aumentar cantidad")
        } else {
            notificationPermissionRequest {
                showQuantityLimitReached()
            }
        }
    }

    private fun setupProgressAnimation() {
        binding.progressAnimation.start()
        binding.progressAnimation.setCallback(object : AnimationCallback {
            override fun onAnimationEnd() {
                binding.progressAnimation.finish()
            }
        })
    }

    private fun showEmptyCartDialog() {
        val dialog = ConfirmationDialog.newInstance(
            getString(R.string.empty_cart_confirmation_message),
            getString(R.string.empty_yes),
            getString(R.string.cancel),
            { confirmDialog ->
                clearCart(fromDialog = true)
                confirmDialog.dismiss()
            },
            { cancelDialog -> cancelDialog.dismiss() }
        )
        dialog.show(childFragmentManager)
    }

    private fun hasCurrentCode(): Boolean {
        return cartDataViewModel.code.isNotEmpty()
    }

    private fun showDeliveryTooltip() {
        notificationPermissionRequest {
            binding.tooltipView.apply {
                visibility = View.VISIBLE
                setAnchorView(binding.headerCart.btnDeliveryOptions)
            }
            // After showing, the tooltip is marked as seen and the first-time flag cleared.
            viewModel.setUiComponent(CartIntent.SetIsFirstTimeOnCartIntent(false))
            viewModel.setUiComponent(CartIntent.TooltipShownIntent)
        }
    }

    private fun checkPendingDeliveryOptions() {
        // Both a pending request and edit permission are needed to reopen the windows.
        if (deliveryWindowsPending && viewModel.canEditDelivery()) {
            showDeliveryWindows(
                isEditing = true,
                isPrimeEnabled = primeFeature.isEnabled(),
                selectedWindow = cartManager.getSelectedWindow()
            )
        }
    }

    private fun reloadView() {
        setupView()
    }

    private fun syncCartState() {
        onCartStateChanged(cartManager.getCartState())
    }

    companion object
}
