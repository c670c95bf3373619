package com.norvilio.reg.spid35app.cart.ui

import android.content.Intent
import android.text.Spannable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsToSendBody
import com.norvilio.reg.spid35app.domain.model.cart.PromiseToSendBody
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ScreenNotification
import app.cart.binding.FragmentCartBinding
import app.viewmodel.BaseCartFragment
import app.validation.PriceFormatter
import app.dialogs.FullScreenTwiButtonsCartDialog
import app.fullscreen.NoInternetDialogFragment
import app.fullscreen.FullScreenDialogController
import infodialog.CartInfoDialog
import cart.viewmodel.DeliveryWindowState
import app.domain.IsArgentinaOrBrazilUseCase
import loading.hide
import loading.showLoader
import cart.intent.CartIntent
import delivery.isValid
import delivery.mapper.DeliveryWindowMapper
import messages.MessageType
import extensions.visible
import connectivity.ConnectivityChecker
import logging.Logger
import host.ActivityHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.SpidAnalyticsLogger
import app.cart4.CartListener
import javax.inject.Inject

class CartFragment : BaseCartFragment(), CoroutineScope, CartListener, CartItemActionListener,
    ActivityHost {

    private var itemCount = 0
    private var dealsEnabled = false
    private var isRefreshing: Boolean = false
    private var hasCartError: Boolean = false
    private var isConnectionDark: Boolean = false
    private var isCheckoutOpened: Boolean = false

    @Inject
    lateinit var analyticsTracker: SpidAnalyticsLogger

    @Inject
    lateinit var eventTracker: IsArgentinaOrBrazilUseCase
    private lateinit var priceFormatter: PriceFormatter
    private val cartViewModel by viewModels<DeliveryWindowState>()

    private lateinit var binding: FragmentCartBinding

    var coordinator: FullScreenTwiButtonsCartDialog? = null
        private set
    var cartStateHolder: NoInternetDialogFragment? = null
        private set

    private lateinit var country: String

    /**
     * A loaded cart or a running seller load only marks a refresh as pending, so a second cart
     * fetch is not started.
     */
    private fun fetchCartOnResume() {
        if (getCartManager().isCartLoaded || getCartViewModel2().getSellerLoading().get()) {
            isRefreshing = true
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                setPromotionVisible(false)
                getCartManager().refreshCart()
            }
        }
        // Runs on both paths, including when the cart fetch is skipped.
        cartRefresher.refresh()
    }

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
        hideCartContent()
        updateCart(null)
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
        // Showing this dialog always turns deals on, and any earlier dialog reference is replaced.
        dealsEnabled = true
        // The loader is hidden first so it does not sit over the new dialog.
        handleDialog { hide(loadingDialog) }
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
        handleDialog { coordinator?.showDialog(childFragmentManager) }
    }

    /**
     * Two paths: with no cart error and no time-zone restriction, the express SLA is used and the
     * SLA window list is cleared; otherwise scheduled windows are required.
     */
    private fun handleDeliveryWindows(windows: DeliveryWindowsResponse) {
        if (!this.hasCartError && !(getCartManager().cart2 != null && getCartManager().cart2!!.hasRestrictionsTimeZone())) {
            getCartManager().setSlaWindows(mutableListOf())
            // While the cart manager is processing, the windows are only forwarded and no delivery
            // process is added.
            if (getCartManager().isProcessing) {
                sendDeliveryWindows(windows)
                return
            }
            // A missing express SLA ends the flow with a general error carrying an empty message.
            windows.expressSla ?: kotlin.run {
                onGeneralError("")
                return
            }
            // Null delivery name or channel is sent as an empty string, and the item count is sent
            // as text.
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
            // Scheduled delivery needs at least one SLA and a valid scheduled SLA, or a delivery
            // error tagged "empty" is raised.
            if (windows.slas.isNotEmpty() && windows.scheduledSla.isValid()) {
                getCartManager().setSlaWindows(windows.slas.toMutableList())
                if (getCartManager().isProcessing) {
                    sendDeliveryWindows(windows)
                    return
                }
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
                getCartViewModel2().handleIntent(CartIntent.DeliveryError("empty", true))
            }
        }
    }

    private fun showRemoveProductError() {
        ScreenNotification.show(
            layoutInflater,
            binding.deletedProducts?.title as View,
            MessageType.SMALL_ICON_ERROR,
            requireContext().getString(R.string.remove_product_error_message)
        )
    }

    // Re-publishes a copy of the current cart so observers refresh
    private fun refreshCartState() {
        getCartManager().cart2?.copy()?.let {
            getCartViewModel2().getCartState().l(it)
        }
    }

    private fun handleScheduledWindows(scheduledWindows: DeliveryWindowsResponse) {
        handleDialog { hide(loadingDialog) }
        // The footer is disabled only when a cart error exists and the scheduled windows are
        // unusable; all other results go to the view model.
        if (hasCartError && (scheduledWindows.slas.isEmpty() || !scheduledWindows.scheduledSla.isValid())) {
            binding.deliveryFooter.isEnabled = false
            handleEmptyWindows()
        } else {
            getCartViewModel2().handleIntent(
                CartIntent.ScheduledWindows(scheduledWindows)
            )
        }
    }

    private fun showSubtitle(post: Spannable) {
        binding.deliverySubtitle.visibility = View.VISIBLE
        binding.tvSubtitleDelivery.text = post
    }

    private fun onInternetConnectionDark() {
        isConnectionDark = true
        handleDialog { hide(loadingDialog) }
        // The notification waits 1 s, stays for 3 s, then hides, so the flag is true for about 4
        // s. Being tied to the lifecycle, the job stops with the view.
        lifecycleScope.launch {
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

    /**
     * A single dialog instance is kept. It is built once and later shown again only when it is not
     * already active.
     */
    private fun showNoInternetDialog() {
        val dialog = cartStateHolder
        if (dialog == null) {
            handleDialog { hide(loadingDialog) }
            cartStateHolder = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // Retrying shows the loader and reloads the cart, and the dialog stays stored
                    // for reuse.
                    override fun onActionClick() {
                        handleDialog { showLoader() }
                        lifecycleScope.launch {
                            getCartManager().refreshCart()
                        }
                    }
                }
            )
            handleDialog { cartStateHolder?.showDialog(childFragmentManager) }
        } else if (!dialog.isActive()) {
            handleDialog { cartStateHolder?.showDialog(childFragmentManager) }
        }
    }

    private fun submitOrder(
        showCard: Boolean = false,
        isDeliverySubmit: Boolean = false,
        isClick: Boolean = false,
        deliveryWindow: DeliveryWindowModel? = null,
    ) {
        // Without a cart state, items or an order form id, nothing is submitted and no loader is
        // shown.
        val items = getCartViewModel2().getCartState().value?.items ?: return
        val orderFormId = getCartViewModel2().getCartState().value?.orderFormId ?: return
        handleDialog {
            // The loader appears only for a delivery submit.
            if (isDeliverySubmit) {
                showLoader()
            }
        }
        if (items.isNotEmpty()) {
            getCartViewModel2().handleIntent(
                CartIntent.DeliveryWindows(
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
        showLoader(loadingDialog, parentFragmentManager)
    }

    private fun showEmptyCartState() {
        handleDialog {
            binding.deliveryFooter.visibility = View.INVISIBLE
            binding.deliveryFooter.isEnabled = false
            binding.emptyCartView.visibility = View.VISIBLE
            showEmptyCartAction()
        }
    }

    private fun logout() {
        // The cart is reset and closed before the splash screen is started, and this activity is
        // finished so it is not left on the back stack.
        getCartManager().resetCart()
        getCartViewModel2().handleIntent(CartIntent.CloseCart)
        startActivity(
            Intent().setClassName(
                requireContext(),
                "com.norvilio.reg.spid35app.splash.SplashActivity"
            )
        )
        requireActivity().finish()
    }

    private fun updateSubtotal() {
        val summarySubtotal = getCartManager().cart2?.summarySubtotal ?: 0.0
        // The stored subtotal is divided by 100 before formatting, e.g. 12345.0 becomes 123.45.
        // With no cart it shows 0.
        val subtotal = priceFormatter.format((summarySubtotal / 100).toFloat(), country)
        binding.subtotalValue.text = subtotal
        binding.lytSubtotalSummary.visible()
        binding.summaryTitleBottomDivider.visible()
    }

    private fun handleRefreshResult(s: String, isShowDelivery: Boolean) {
        // Set before navigating, whichever checkout is opened.
        isCheckoutOpened = true
        if (isShowDelivery) {
            navigateToCheckout(s)
        } else {
            navigateToWebCheckout()
        }
    }

    private fun onGeneralError(message: String? = null) {
        // Offline failures show the no-internet dialog instead, with no logging or analytics
        // event.
        if (ConnectivityChecker.isConnected(requireContext())) {
            Logger.log("onGeneralError - onGeneralError: ${message ?: ""} ")
            analyticsTracker.logGenericError(getString(R.string.err_key_general))
            handleDialog {
                hide(loadingDialog)
                showErrorDialog(
                    getString(R.string.err_key_general),
                    getString(R.string.err_key_register_general_btn),
                    message,
                )
            }

        } else {
            showNoInternetDialog()
        }
    }

    companion object
}
