package com.norvilio.reg.spid35app.home.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import app.config.ProductDetailNav
import app.domain.IsArgentinaOrBrazilUseCase
import extensions.gone
import extensions.visible
import resources.R
import app.ui.screens.HomeFragmentBinding
import dialog.ConfirmDialog
import app.ui.state2.SellerClosed
import sellerstate.SellerError
import app.ui.state2.SellerExclusionZone
import app.ui.state2.SellerForcedClose
import app.ui.state2.SellerIdle
import app.ui.state2.SellerSuccess
import app.ui.state2.UiState
import com.norvilio.reg.spid35app.domain.deeplink.model.DeepLinkModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ErrorStateController
import common.WithoutStockDataModel
import messages.MessageType
import analytics.SpidAnalyticsLogger
import app.order.span.OrderStateView
import animation.ShowcaseView
import host.ActivityHost
import javax.inject.Inject
import java.util.Date
import ui.intent3.ScreenIntent

class HomeFragment() : BaseCartFragment(), CartListener, ActivityHost {

    private lateinit var binding: HomeFragmentBinding
    private lateinit var currentSelectedAddress: Address

    private var lastUiState: UiState? = null
    private var isFirstLoad = false
    private var pendingReload = false
    private var pendingOrderUpdate = false
    private var pendingCartRefresh = false
    private var hasLoaded = false
    private var homeTrackingPending = false

    private var deliveryWindowView: OrderStateView? = null

    private lateinit var permissionRequest: ActivityResultLauncher<Array<String>>
    private lateinit var notificationPermissionRequest: ActivityResultLauncher<Array<String>>
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The result callback is empty, so whatever the
     * launched screen returns is ignored.
     */
    private val cartLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @Inject
    lateinit var presenter: SpidAnalyticsLogger

    @Inject
    lateinit var cartRepository: IsArgentinaOrBrazilUseCase

    private var cachedWidgets: HashMap<String, WithoutStockDataModel>? = null
    private var collectionProducts: HashMap<String, WithoutStockDataModel>? = null
    private var cartListeners = emptyList<ShowcaseView>()
    private var cartView = ErrorStateController()

    private var cartHandler: ConfirmDialog? = null

    private val allSectionViews = mutableListOf<Triple<String, String, Int>>()
    private val visibleSectionViews = mutableListOf<Triple<String, String, Int>>()

    private val staticWidgets = mutableListOf<View>()
    private var bottomSheet: ComposeBottomSheetDialog? = null

    private fun requestLocationPermissions() {
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The location request is launched only when the fine permission is neither granted nor
        // due a rationale; in both of those other cases the distance to the selected address is
        // computed straight away.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            getMyDistanceToAddress(currentSelectedAddress)
        } else {
            // Fine and coarse are asked for together, so the user can choose to grant approximate
            // location only.
            permissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun openNewsletter() {
        openShortcut("newsletter")
    }

    private fun renderOrdersInCourse(orders: List<Order>?) {
        // Null and empty lists are treated alike: no orders in course, and all three order views
        // hidden.
        setHasOrdersInCourse(!orders.isNullOrEmpty())
        handleRemovedOrders(orders)
        with(binding) {
            if (orders.isNullOrEmpty()) {
                ordersInCourseComponent.gone()
                orderInCourseView.gone()
                orderInfoLoading.gone()
            } else if (orders.size == 1) {
                if (orders.first().status == OrderTrackingStatus.PENDING) {
                    orderInfoLoading.bind(orders.first().orderId) {
                        presenter.trackPendingOrderClick()
                        openOrdersActivity(orders.first().orderId, true)
                    }
                    orderInfoLoading.visible()
                    ordersInCourseComponent.gone()
                    orderInCourseView.gone()
                } else if (orders.first().status == OrderTrackingStatus.REMOVED_TIME_EXPIRATION) {
                    // An expired single order shows a dialog, and closing it refreshes orders with
                    // false. The order views keep whatever visibility they already had.
                    showOrdersInCourseExpiredDialog(orders.first().orderId) {
                        viewModel.refreshOrders(false)
                    }
                } else {
                    showSingleOrder(orders.first())
                    orderInfoLoading.gone()
                }
            } else {
                showOrdersInCourse(orders)
                trackPendingOrders(orders)
                orderInfoLoading.gone()
            }
        }
    }

    private fun showAdultCartError() {
        val message = getString(R.string.err_cart_is_adult)
        presenter.logCartError(message)
        runOnUi {
            loadingDialogHelper.hideLoading()
        }
        binding.screenNotification.setNotification(
            MessageType.ERROR_CART,
            resources.getString(R.string.err_cart_is_adult)
        )
        runOnUi {
            binding.screenNotification.show()
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never see
        // this request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionRequest.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        }
    }

    private fun startOrdersDetailActivity() {
        val intent = Intent()
        context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.orders.OrdersActivity")
        }
        startActivity(intent)
    }

    private fun openAddressActivity(isUpdate: Boolean = false) {
        val intent = Intent()

        val bundle = Bundle()
        bundle.putBoolean(
            "com.norvilio.reg.spid35app.extra.comingFromHome",
            true
        )
        bundle.putBoolean(
            "com.norvilio.reg.spid35app.extra.shouldGoToPickOnPoint",
            isUpdate
        )

        intent.putExtras(bundle)

        context?.let {
            intent.setClassName(
                it,
                "com.norvilio.reg.spid35app.location.LocationActivity"
            )
        }

        startActivity(intent)
    }

    // Routes a banner or deep link redirect by its type
    fun redirect(
        typeRedirection: String?,
        target: String?,
        title: String?,
        orderBy: String? = "",
        isFromBanner: Boolean = false
    ) {
        // Every redirect starts by marking the main view model as redirecting; only an
        // unrecognised type clears the flag again.
        mainViewModel.setRedirecting(true)

        when (typeRedirection) {
            "_collection", "_frequent", "_personalize" -> {
                // "_collection" reaches openCollection with an empty source name; only the other
                // two types get a named source.
                val sourceName = when (typeRedirection) {
                    "_personalize" -> "recommended_for_you"
                    "_frequent" -> "frequent_products"
                    else -> ""
                }
                if (target != null) {
                    openCollection(target, title, orderBy, isFromBanner, sourceName)
                }
            }

            "_fulltext" -> {
                if (target != null) {
                    mainViewModel.setSearchFromBanner(isFromBanner)
                    val bundle = Bundle()
                    bundle.putString("searchText", target)
                    bundle.putString("orderBy", orderBy)
                    bundle.putBoolean("isFromBanner", true)
                    navigateToTab(2, bundle)
                }
            }

            "_category" -> {
                if (target != null) {
                    openProductList(target, orderBy, isFromBanner)
                }
            }

            "_product" -> {
                if (target != null) {
                    val intent = Intent()
                    intent.putExtra("productSku", target)
                    intent.putExtra("isDeeplink", isFromBanner)
                    intent.setClassName(requireContext(), ProductDetailNav.getActivityClassName())
                    startActivity(intent)
                }
            }

            "_bankAccount" -> {
                viewModel.handleIntent(ScreenIntent.OpenBankAccountUiIntent)
            }

            "_orderDetail" -> {
                viewModel.handleIntent(ScreenIntent.PayloadUiIntent(target))
            }

            "_cart" -> {
                // If the cart is not loaded yet, nothing opens here; the request is only recorded
                // by setting isFirstLoad.
                if (viewModel.cart != null) openCart(true)
                else isFirstLoad = true
            }

            "_url" -> {
                if (target != null) {
                    // The checks are substring matches tried in this order, so a URL holding both
                    // "categorias" and "/pickOnPoint" goes to the shortcut screen. Anything that
                    // matches neither goes through the external-link confirmation.
                    if (target.contains("categorias") || target.contains("categories")) {
                        viewModel.handleIntent(ScreenIntent.NavigateToShortcutUiIntent(null))
                    } else if (target.contains("/pickOnPoint")) {
                        openAddressActivity(true)
                    } else {
                        openExternalLink(target)
                    }
                }
            }

            "_purchases" -> {
                viewModel.handleIntent(ScreenIntent.OpenPurchasesUiIntent)
            }

            "_offers" -> {
                navigateToTab(3)
            }

            else -> {
                mainViewModel.setRedirecting(false)
                // An unrecognised type leaves this fragment in place and records whether the call
                // came from a banner in homeTrackingPending.
                homeTrackingPending = isFromBanner
            }
        }
    }

    private fun handleDeeplink(payload: DeepLinkModel) {
        redirect(
            payload.redirectType,
            payload.target,
            payload.title,
            "",
            payload.isForDeeplink
        )
        // Once the payload has been routed, the saved deeplink URL is reset to an empty string.
        viewModel.handleIntent(ScreenIntent.SaveDeeplinkUrlUiIntent(""))
    }

    private fun openExternalLink(link: String) {
        // The confirmation dialog is built once and kept in cartHandler. Later calls only show it
        // again, and only when it is not already visible, so it is never shown twice at once.
        if (cartHandler == null) {
            runOnUi {
                val fragment = this
                fragment.loadingDialogHelper.hideLoading()
            }

            cartHandler = ConfirmDialog.newInstance(
                R.string.external_link_popup_title,
                R.string.external_link_popup_message,
                resources.getString(R.string.external_link_btn_allow),
                resources.getString(R.string.external_link_btn_dont_allow),
                { dialog ->
                    dialog.dismiss()
                    // The link is acted on only after the user taps allow; the dismiss callback
                    // does nothing.
                    onSearchSubmitted(link)
                }) {}

            runOnUi {
                val fragment = this
                fragment.cartHandler
                    ?.show(childFragmentManager)
            }
        } else {
            if (cartHandler?.isVisible == false) {
                runOnUi {
                    val fragment = this
                    fragment.cartHandler
                        ?.show(childFragmentManager)
                }
            }
        }
    }

    private fun restoreUiState() {
        val uiState = lastUiState
        if (uiState != null) {
            // An empty message means no error is shown below. SellerIdle and SellerError instead
            // hand off to onSellerError.
            var errorMessage = ""
            when (uiState) {
                is SellerSuccess -> {
                    errorMessage = ""
                    val hasStore = mainViewModel.selectedStore != null
                    enterSearchMode(hasStore)
                }

                is SellerForcedClose -> {
                    errorMessage =
                        uiState.seller.message ?: resources.getString(
                            R.string.seller_contingency_error
                        )
                    enterSearchMode()
                    hideSearchState()
                    cartView.allowErrorState()
                }

                is SellerIdle -> {
                    errorMessage = ""
                    onSellerError(uiState)
                }

                is SellerExclusionZone -> {
                    errorMessage =
                        uiState.seller.message ?: resources.getString(
                            R.string.seller_high_demand_error
                        )
                    enterSearchMode()
                    hideSearchState()
                    cartView.allowErrorState()
                }

                is SellerError -> {
                    onSellerError(uiState)
                }

                is SellerClosed -> {
                    errorMessage =
                        uiState.seller.message ?: resources.getString(
                            R.string.seller_closed_with_windows_error
                        )
                    enterSearchMode(true, true)
                }
            }

            if (errorMessage.isNotEmpty()) {
                deliveryWindowView?.showError(errorMessage)
            }
        }
    }

    private fun setShimmerVisible(visible: Boolean = true) {
        runOnUi {
            binding.shimmerHeader.apply {
                if (visible) {
                    showShimmer(true)
                    this.visible()
                } else {
                    f()
                    a()
                    this.gone()
                }
            }
        }
    }

    private fun resetContent() {
        // The tracked section lists are cleared together with the container's views, so they never
        // point at views that were removed.
        allSectionViews.clear()
        visibleSectionViews.clear()
        staticWidgets.clear()
        binding.sellerGeneralErrorLy.root.isVisible = false
        binding.containerBody.removeAllViews()
        setShimmerVisible()
        setHeaderLoading(true)

        // The notification is hidden only while the view model is not ready; once it is ready, an
        // existing notification stays visible through the reload.
        if (!viewModel.isReady()) {
            binding.screenNotification.hide()
        }
    }

    private fun refreshHeaderAndContent() {
        resetContent()
        // Content is cleared and the shimmer shown before the cart state is checked.
        checkCartState()
    }

    private fun dismissBottomSheetSelectedAddress() {
        bottomSheet?.dismiss()
    }

    private fun refreshPendingActions() {
        // Only the first pending flag that is true is acted on, in this priority order. None of
        // the flags are cleared here.
        when {
            pendingOrderUpdate -> showTermsDialog()
            pendingCartRefresh -> refreshCart()
            pendingReload -> showContactDialog()
        }
    }

    // Drops cached entries whose expiration time has passed
    private fun flushCachedResources() {
        val now = Date()

        // Entries whose time is strictly before now are removed. filterValues builds a new map, so
        // removing from the cache while iterating these keys does not modify the map being
        // iterated.
        val keysToRemoveWidgets = cachedWidgets?.filterValues { now.time > it.time }?.keys
        keysToRemoveWidgets?.forEach { cachedWidgets?.remove(it) }

        val keysToRemoveProducts = collectionProducts?.filterValues { now.time > it.time }?.keys
        keysToRemoveProducts?.forEach { collectionProducts?.remove(it) }

        // Showcase views are refreshed only when at least one entry expired from either cache.
        if (!keysToRemoveWidgets.isNullOrEmpty() || !keysToRemoveProducts.isNullOrEmpty()) {
            cartListeners.forEach { it.refresh() }
        }
    }

    private fun openOrdersActivity(orderId: String, param: Boolean = false) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("com.norvilio.reg.spid35app.extra.orderId", orderId)
        bundle.putBoolean("isFromPendingOrder", param)
        bundle.putBoolean("isFromHome", true)
        intent.putExtras(bundle)

        context?.let {
            intent.setClassName(
                it,
                "com.norvilio.reg.spid35app.orders.OrderDetailActivity"
            )
            // With no context attached, nothing is launched and the order screen is not opened.
            cartLauncher.launch(intent)
        }
    }
}
