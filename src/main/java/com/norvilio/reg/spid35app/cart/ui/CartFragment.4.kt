package com.norvilio.reg.spid35app.cart.ui

import analytics.SpidAnalyticsLogger
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import app.cart.binding.FragmentCartBinding
import dialog.FullScreenDialog
import extensions.hide
import extensions.show
import app.ui.fulldialog.ConfirmDialogListener
import app.ui.fulldialog.FullScreenDialogFragment
import host.ActivityHost
import cart.intent.CartIntent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.hideLoading
import loading.showLoading
import messagedialog.MessageDialog
import connectivity.ConnectivityChecker
import resources.R
import app.domain.IsArgentinaOrBrazilUseCase
import app.validation.PriceFormatter

class CartFragment : BaseCartFragment(),
    CoroutineScope,
    CartListener,
    CartItemActionListener,
    ActivityHost {

    @Inject
    lateinit var analyticsTracker: SpidAnalyticsLogger

    @Inject
    lateinit var eventTracker: IsArgentinaOrBrazilUseCase

    private lateinit var binding: FragmentCartBinding

    private var composeHost2: ComposeBottomSheetDialog? = null

    private lateinit var priceFormatter: PriceFormatter
    private var isCartEmptyFlag = false
    private var deliveryMode: String = ""
    private var deliveryType: String = ""
    private var sellerOpeningTime: String? = null
    var cartAdapter2: FullScreenDialogFragment? = null
        private set
    private var blacklistDialog: FullScreenDialog? = null
    private var cartDataLoaded = false
    private var checkoutBlocked = false
    private var hasDeliveryWindow: Boolean = false
    private var deliveryWindowsPending: Boolean = false
    private var hasCartError: Boolean = false

    private fun loadCart() {
        runOnMain {
            checkoutRouter.hideLoading()
            binding.dacFullCart.refresh()
        }
    }

    private fun disableDeliveryOptions() {
        setDeliveryOptionsEnabled(false)
    }

    private fun enableDeliveryOptions() {
        setDeliveryOptionsEnabled(true)
    }

    private fun setDeliveryOptionsEnabled(enabled: Boolean) {
        runOnMain {
            binding.headerCart.btnDeliveryOptions.isEnabled = enabled
        }
    }

    private fun handleCartResponse(
        errorCode: String,
        success: Boolean = false,
        onSuccess: () -> Unit
    ) {
        // When offline, only the no-connection error is shown. Neither the reload nor onSuccess
        // runs.
        if (ConnectivityChecker.isConnected(requireContext())) {
            runOnMain {
                checkoutRouter.hideLoading()
                if (success) {
                    // Clears the loaded flag and shows loading before reloading, so the reload
                    // starts from a not-loaded state.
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
                            // Retry shows loading and reruns onSuccess directly, without
                            // reloadCart.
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
            showNoConnectionError()
        }
    }

    private fun showBlacklistedUser() {
        // Loading is hidden on the main thread before the full-screen notice is created.
        runOnMain {
            checkoutRouter.hideLoading()
        }
        val errordialog = FullScreenDialog.newInstance(
            message = getString(R.string.user_blacklisted),
            imageUrl = null
        )
        blacklistDialog = errordialog
        // newInstance can return null. In that case no notice is shown, but the activity still
        // finishes below.
        if (errordialog != null) {
            errordialog.setAnimation(R.raw.bolsa_4)
            errordialog.show(childFragmentManager)
        }
        // Closes the screen a few seconds after the blacklist notice is shown
        lifecycleScope.launch {
            // The launch is tied to the fragment lifecycle, so it is cancelled if the fragment is
            // destroyed first. activity?.finish() does nothing once the fragment is detached.
            delay(5000L)
            activity?.finish()
        }
    }

    private fun setErrorAndShow(message: String) {
        hasCartError = true
        showErrorState(message)
    }

    /**
     * Disables pay and replaces the delivery window text and state label with the error card.
     * Tapping the icon passes along the same message.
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
        // With a coupon, the delivery texts come from the view model and the store window is
        // shown. Without one, fixed "delivery"/"Express" values are used and the window text is
        // hidden.
        if (hasCoupon()) {
            deliveryType = cartViewModel3.deliveryDateText
            deliveryMode = cartViewModel3.deliveryTimeText
            (orderStateView as View).visibility = View.GONE
            showDeliveryOptionsButton()

            val header = headerCart
            bindDeliveryWindowText(
                header.tvDeliveryWindow,
                cartViewModel3.getStoreName(),
                cartViewModel3.getStoreSchedule(),
            )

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
        runOnMain {
            // The button is only ever shown here, and only when the use case returns true. It is
            // never hidden by this method.
            if (eventTracker.invoke()) {
                show(binding.headerCart.btnDeliveryOptions)
            }
        }
    }

    private fun emptyCart(
        updateCartModel: Boolean = true,
        checkOutOfStock: Boolean = false
    ) {
        analyticsTracker.logEmptyCart()
        clearOrderState()
        // The flag is set before the reload is launched, so updateCartState's empty branch sees
        // it.
        isCartEmptyFlag = true
        lifecycleScope.b {
            cartViewModel2.handleIntent(CartIntent.LoadCartIntent)
            if (updateCartModel) {
                cartManager.checkStockAvailability(checkOutOfStock)
            }
        }
    }

    private fun updateCartState(
        hasItems: Boolean = false,
        saveToDb: Boolean = false,
        checkOutOfStock: Boolean = false
    ) {
        if (hasItems) {
            cartManager.getCart()?.let { cart ->
                if (checkOutOfStock) {
                    // markUnavailableItems receives cart.copy(), while applyCartModel gets the
                    // instance returned by getCart().
                    markUnavailableItems(cart.copy())
                }
                // Re-reads the cart after marking, so the published state reflects any marking
                // done above.
                cartViewModel2.primeUserState.l(cartManager.getCart()?.copy())
                if (saveToDb) saveCart(cart)
                runOnMain {
                    applyCartModel(
                        cart
                    )
                }
            }
        } else {
            // Without hasItems, a cart is applied only when its value is above 0. A zero value or
            // a missing cart falls through to the reset branch and publishes an empty CartModel.
            cartManager.getCart()?.takeIf { it.value > 0f }?.let { cart ->
                if (checkOutOfStock) {
                    markUnavailableItems(cart.copy())
                }
                cartViewModel2.primeUserState.l(cartManager.getCart()?.copy())
                runOnMain {
                    applyCartModel(
                        cart
                    )
                    updateCartSummary()
                }
            } ?: run {
                resetCartViews()
                if (!cartManager.isCartLoaded && !isCartEmptyFlag) {
                    isCartEmptyFlag = false
                }
                cartViewModel2.primeUserState.l(CartModel())
            }
        }
    }

    private fun showDeletedProductsDialog(model: DeliveryResponse) {
        // A second sheet is not created while composeHost2 is set. resetDeletedProductsSheet
        // clears it.
        if (composeHost2 == null) {
            val dialog = ComposeBottomSheetDialog.newInstance(true) {
                DeletedProductsContent(
                    deliveryModel = model,
                    listener = this
                )
            }
            composeHost2 = dialog
            dialog?.apply {
                // Dismiss and cancel both go through the same handler.
                setDismissListener {
                    dismissDeletedProducts()
                }
                setCancelListener {
                    dismissDeletedProducts()
                }
            }
            composeHost2?.M(childFragmentManager, "deletedProdcts")
        }
    }

    private fun showDeliveryWindowError() {
        val message = getString(R.string.cart_delivey_window_fail_message)
        analyticsTracker.logErrorMessage(message)
        runOnMain {
            checkoutRouter.hideLoading()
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
        checkoutRouter.hideLoading()

        val dialog = MessageDialog.newInstance(
            title = title,
            message = message,
            listener = { onConfirm() }
        )
        dialog.show(childFragmentManager)
    }

    private fun updateButtons(cartModelSellerMinValue: Float?) {
        runOnMain {
            // Pay is enabled only when the total does not exceed the seller minimum, and a null
            // minimum counts as 0. Example: minimum 5000 with total 4200 enables it; total 5200
            // disables it.
            val enable =
                getCartTotal() <= (cartModelSellerMinValue ?: 0f)

            binding.btnEmptyCart.isEnabled = !cartManager.isCartLoaded
            // Both the total check above and the error/blocked condition must hold.
            binding.btnPay.isEnabled =
                (checkoutBlocked || !hasCartError) && enable
        }
    }

    private fun showSellerClosedWithWindows() {
        cartManager.saveForLater = true
        hasDeliveryWindow = false
        val message = resources.getString(R.string.seller_closed_with_windows_error)
        resetDialogs()

        val sellerCode = cartViewModel2.sellerCode
        // A seller code from the view model takes precedence over the localized message.
        showErrorState(sellerCode ?: message)
    }

    private fun showErrorMessage(message: String) {
        hasCartError = true
        showErrorState(message)
    }

    private fun handleBackAction() {
        runOnMain {
            if (isCheckoutAllowed()) {
                applyCartModel(null)
            } else {
                resetCartViews()
            }
        }
    }

    private fun resetDeletedProductsSheet() {
        // Releases the sheet reference so a later call can show a new one, then reruns the resume
        // logic.
        composeHost2 = null
        clearDialogs()
        onResume()
    }

    private fun showInfoDialog(
        title: String,
        message: String,
        imageUrl: String? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        cartDataLoaded = true

        // Only one info dialog is shown at a time. The busy flag is already set at this point and
        // is cleared only by the dialog's own dismiss callback.
        if (cartAdapter2 != null && cartAdapter2!!.isAdded) return
        runOnMain {
            checkoutRouter.hideLoading()
        }

        cartAdapter2 = FullScreenDialogFragment.newInstance(
            title,
            message,
            imageUrl,
            object : ConfirmDialogListener {
                // Clears the flag before closing, then runs the caller's callback. A caller's
                // onDismiss therefore sees cartDataLoaded as false.
                override fun onDismiss() {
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
        cartManager.resetCart()
        // With a cart error, updateModel chooses between the two closed-seller messages. Without
        // one, the cart is marked in course instead.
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
        cartManager.pickupEnabled = true
        hasDeliveryWindow = false

        val message = resources.getString(
            R.string.seller_closed_with_empty_windows,
            sellerOpeningTime,
        )

        resetDialogs()

        val sellerCode = cartViewModel2.sellerCode
        showErrorState(sellerCode ?: message)
    }

    private fun hasProducts() = !cartManager.isCartLoaded

    private fun applyDeliveryWindow(
        windowId: String,
        deliveryDate: String,
        windowModel: DeliveryWindowModel
    ) {
        // Clears the flags that the closed-seller paths set (saveForLater, pickupEnabled) before
        // applying the chosen window.
        val manager = cartManager
        manager.pickupEnabled = false
        manager.saveForLater = false
        applyDeliveryWindow2(windowId, deliveryDate, windowModel)
    }

    private fun showGeneralError() {
        runOnMain {
            checkoutRouter.hideLoading()
            addItemToCart(
                getString(R.string.err_key_general),
                getString(R.string.err_key_register_general_btn),
                "",
                { onResume() }
            )
        }
    }

    companion object
}
