package com.norvilio.reg.spid35app.home.ui

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.text.SpannableString
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.cart4.CartListener
import app.domain.IsArgentinaOrBrazilUseCase
import extensions.gone
import app.extensions.parseHtml
import extensions.visible
import app.order.span.OrderStateView
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.ui.fulldialog.FullScreenDialogFragment
import app.ui.screens.HomeFragmentBinding
import app.ui.state2.CoverageErrorState
import app.ui.state2.UiState
import app.viewmodel.BaseCartFragment
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import analytics2.PromotionAnalytics
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contactability.BottomSheetComponent
import host.ActivityHost
import logging.Logger
import perf.PerformanceTrace
import common.WithoutStockDataModel
import tracking.AnalyticsTracker
import ui.intent3.ScreenIntent
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class HomeFragment : BaseCartFragment(), CartListener, ActivityHost {

    @Inject
    lateinit var analytics: SpidAnalyticsLogger

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var shouldShowScheduling: IsArgentinaOrBrazilUseCase

    private lateinit var binding: HomeFragmentBinding

        private var deliveryWindowView: OrderStateView? = null
        private var bottomSheet: BottomSheetComponent? = null
        private lateinit var remoteConfig: FirebaseRemoteConfig

        private lateinit var cartRetryHelper: CartRetryHelper

    private var hasSellerError = false

    private var errorFragment: FullScreenDialogFragment? = null

    private var hasCoverageError = false

    private val ordersReceiver: HomeOrdersReceiverBroadcast = HomeOrdersReceiverBroadcast()

        private var cachedWidgets: HashMap<String, WithoutStockDataModel>? = null

    private var collectionProducts: HashMap<String, WithoutStockDataModel>? = null

    private var fragmentAttached = AtomicBoolean()

    private lateinit var cartView: HeaderHomeData

    private lateinit var pagingAdapter: PerformanceTrace

    private var homeTraceStarted = false

    private var cartPending = false
    
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Marks cart items reported as short of stock. For each message whose code contains
     * "itemQuantityNotAvailable" and carries an EAN, every item with that EAN gets an entry in
     * cachedWidgets and is dropped from collectionProducts. The cart is returned unchanged.
     */
    private fun handleUnavailableItems(cart: CartModel): CartModel {

        // One timestamp is shared, so all items marked in this pass expire together. For example,
        // now = 1_000_000 ms gives an expiry of 1_003_000 ms.
        val current = Date()

        cart.messages?.forEach {
            // This is a substring match, so any code containing the marker counts.
            if(it.code.contains("itemQuantityNotAvailable")) {
                val ean = it.fields?.ean
                if (ean != null) {
                    cart.items?.forEachIndexed { position, item ->
                        if(item.ean == ean) {
                            // When cachedWidgets is null, nothing is recorded and the retry helper
                            // is not started.
                            cachedWidgets?.let { widgets ->
                                // Marks the item as out of stock for three seconds
                                widgets[item.id] = WithoutStockDataModel(
                                    item.id,
                                    item.quantity,
                                    current.time + (3 * 1000L)
                                )
                            }
                            collectionProducts?.remove(item.id)
                        }
                    }
                }
            }
        }

        // Entries left from earlier calls also trigger the start. The isActive check keeps the
        // helper from being started twice.
        if ((cachedWidgets?.isNotEmpty() == true) && !cartRetryHelper.isActive()) {
            cartRetryHelper.start()
        }

        return cart

    }

    private fun showContactDialog() {
        // Only one sheet exists at a time. onDismiss clears the field so a later call can build a
        // new one.
        if (bottomSheet == null) {
            bottomSheet = BottomSheetComponent.newInstance().apply {
                setListener(object : BottomSheetComponent.Listener {

                    override fun onOptOut() {
                        viewModel.handleIntent(
                                ScreenIntent.UpdateUserUiIntent(
                                        false,
                                        true
                                )
                        )
                    }

                    override fun onOptIn(isChecked: Boolean) {
                        viewModel.handleIntent(
                                ScreenIntent.UpdateUserUiIntent(
                                        isChecked,
                                        false
                                )
                        )
                    }

                    override fun onReload() {
                        reloadHomeStatic()
                    }

                    override fun onDismiss() {
                        // The reference is cleared first, so a deferred show that has not run yet
                        // shows nothing.
                        bottomSheet = null
                        setBottomSheetVisible(false)
                        onTermsDismissed()
                    }
                })
            }
            postDeferred {
                bottomSheet?.show(childFragmentManager, "contactability")
            }
        }
    }

    private fun sendPendingOrderForm() {

        // Order-form sending applies only where scheduling is shown. Otherwise cartPending is left
        // as it is.
        val showSchedule = shouldShowScheduling.isArgentinaOrBrazil() || isChileCurrentCountry()

        if(!showSchedule) return

        if (cartPending) {

            val manager = cartManager
            val cart = manager.getCart2()

            // Without a cart or an orderFormId, cartPending stays true so a later call can send
            // it.
            cart?.let { safeCart ->

                safeCart.orderFormId?.let { orderFormId ->

                    val items = safeCart.items ?: emptyList()
                    val window = manager.getSelectedWindow()

                    viewModel.handleIntent(ScreenIntent.GetDeliveryWindowsIntent(orderFormId, items, window, remoteConfig))

                    // The pending flag is cleared only after the intent has been dispatched.
                    cartPending = false

                }

            }

        }

    }

    private fun onHomeLoaded(data: Pair<HomeBodyResponse, CollectionResponse?>) {

        // The cart refresh is skipped once onSellerError has set hasSellerError.
        if (!hasSellerError) {
            refreshCartState(true)
        }

        renderBodyItem(data.first, data.second)

        if (homeTraceStarted) {
            pagingAdapter.stopTrace()
            // Inside this branch the value is true, so this sets it to false and the trace is
            // stopped only once.
            homeTraceStarted = !homeTraceStarted
        }

    }

    private fun showBanner(banner: HomeBodyResponse, isVisible: Boolean = false) {
        // Header banners are tracked as "carrousel" and small banners as "huincha". isVisible is
        // passed as onSelect, so true logs a selection and false a view.
        trackBannerClick(
                if (banner.isHeaderResponse) "carrousel" else if (banner.isSmallBanner) "huincha" else banner.layout,
                banner.title,
                banner.image.url,
                if (banner.isHeaderResponse) resolveLayoutPosition("carrousel", banner.title, banner.positionFromResponse) else resolvePosition(banner),
                0,
                banner.redirectType,
                banner.target,
                isVisible
        )
    }

    private fun showCartLimitError() {
        analytics.logGenericError(getString(StringResources.cart_error_cartlimit))
        postDeferred {
            loadingDialogFragment.hide()
            binding.dacFullCart.reset()
        }
    }

    private fun resetHeader() {
        deliveryWindowView?.setText(SpannableString(""))
        cartView.allowErrorState()
        hideSearchState()
    }

    private fun broadcastCartState(cartEnable: Boolean) {
        val cartStateIntent = Intent()
        cartStateIntent.action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
        cartStateIntent.putExtra("com.norvilio.reg.spid35app.extra.cartEnable", cartEnable)
        requireContext().sendBroadcast(cartStateIntent)
    }

    private fun showSellerClosedWithWindows() {
        deliveryWindowView?.setText(SpannableString(""))
        val errorMsg = resources.getString(StringResources.seller_closed_with_windows_error)
        cartView.allowErrorState()
        hideSearchState()
        deliveryWindowView?.showError(errorMsg)
        deliveryWindowView?.setLoading(false)
    }

    private fun trackBannerClick(
            layout: String,
            title: String,
            url: String,
            widgetPosition: Int,
            itemPosition: Int,
            redirectType: String? = null,
            target: String? = null,
            onSelect: Boolean = false
    ) {
        // Tracking stops only when loadingLive holds false. A null or true value lets it through.
        if(viewModel.loadingLive.value == false) return
        if(onSelect) {
            // Selections with no redirect type, "_blank", or the pickOnPoint URL are not logged.
            val isPickOnPoint = redirectType == "_url" && target == "/pickOnPoint"
            if(redirectType.isNullOrBlank() || redirectType == "_blank" || isPickOnPoint) return
        }
        val promotion = PromotionAnalytics(
                layout,
                title,
                url.split("/").last(),
                "Posición: $widgetPosition - Slot: $itemPosition",
                "HERO_BANNER"
        )
        if(onSelect) analytics.logPromotionSelect(analytics = ProductAnalytics(), promotion = promotion)
        else analytics.logViewPromotion(analytics = ProductAnalytics(), promotion = promotion)
    }

    private fun resolvePosition(item: HomeBodyResponse): Int {
        // Passes false as the fourth argument, unlike resolveLayoutPosition, which uses the
        // default.
        return indexOfHomeItem(item.layout, item.title, item.positionFromResponse, false)
    }

    private fun applyDeliveryWindow(orderFormId: String, message: String, windowModel: DeliveryWindowModel) {
        val manager = cartManager
        // Pickup and save-for-later are turned off before the window is applied.
        manager.setPickupEnabled(false)
        manager.setSaveForLater(false)
        updateDeliveryWindow(orderFormId, message, windowModel)
        showDeliveryWindow()
    }

    private fun resolveLayoutPosition(layout: String, title: String, positionFromResponse: Int): Int {
        return indexOfHomeItem(layout, title, positionFromResponse)
    }

    private fun onSellerError(error: UiState?) {

        Logger.log("onSellerError $error")

            postDeferred { loadingDialogFragment.hide() }

        // Both flags are set. hasSellerError blocks the cart refresh in onHomeLoaded.
        hasCoverageError = true

        cartView.clearStateFlags()
        cartView.allowErrorState()

        hasSellerError = true

        // Records whether the error dialog had a parent before it is closed.
        if (errorFragment?.parentFragment == null) {
            fragmentAttached.set(false)
        } else {
            fragmentAttached.set(true)
            errorFragment?.close()
        }

        // The seller layout is hidden here and shown again only for a coverage error.
        binding.sellerErrorLy.root.visibility = View.GONE
        binding.swipeToRefresh.isRefreshing = false

        refreshCartState(true)

        // Receivers of the cart-state action get cartEnable = false.
        broadcastCartState(false)

        trackHomeScreen(false)

        deliveryWindowView?.setActive(false)

        navigator.setEnabled(true)

        binding.headerHome.headerCard.setClickEnabled(false)

        val errorMsg = when (error) {
            is CoverageErrorState -> {
                // An analytics failure is caught so the coverage error screen still renders. A
                // missing coordinate yields the text "null,null".
                try {
                    val zipCode = viewModel.copyValue(viewModel.address.postalCode)
                    val geoCoordinate = viewModel.copyValue("${viewModel.address.geoCoordinate?.latitude},${viewModel.address.geoCoordinate?.longitude}")
                    analytics.logCoverageUnavailable(viewModel.address.city ?: "",
                        viewModel.address.country, geoCoordinate, viewModel.address.neighborhood ?: "",
                        viewModel.address.state ?: "", viewModel.address.street ?: "", zipCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.sellerErrorLy.errorImage.visibility = View.VISIBLE
                binding.sellerErrorLy.retryButton.setOnClickListener { viewModel.handleIntent(ScreenIntent.CoverageRetryIntent) }
                // The image is loaded only when the seller has a URL. It uses the coverage
                // drawable as placeholder and on error, sized 270x170.
                error.seller.image?.url?.let { imageUrl ->
                    Glide.with(requireContext())
                        .load(Uri.parse(imageUrl))
                        .apply(RequestOptions().centerCrop()
                            .error(DrawableIds.coverage_error_img)
                            .placeholder(DrawableIds.coverage_error_img))
                        .override(270, 170)
                        .into(binding.sellerErrorLy.errorImage)
                }
                binding.sellerErrorLy.root.visibility = View.VISIBLE
                // The seller's message is preferred, with the resource string as fallback.
                error.seller.message ?: resources.getString(StringResources.seller_coverage_error_msg)
            }
            else -> {
                binding.generalErrorLy.bagImage.visibility = View.VISIBLE

                Glide.with(requireContext())
                    .load(DrawableIds.spid_bag)
                    .into(binding.generalErrorLy.bagImage)

                val matrix = ColorMatrix()
                // Saturation 0 renders the bag image in grayscale.
                matrix.setSaturation(0f)

                val filter = ColorMatrixColorFilter(matrix)
                binding.generalErrorLy.bagImage.colorFilter = filter

                binding.generalErrorLy.retryButton.setOnClickListener { onRetryClick(it) }

                binding.generalErrorLy.root.visibility = View.VISIBLE
                resources.getString(StringResources.seller_general_error)
            }
        }

        restoreHeaderState()

        deliveryWindowView?.showError(errorMsg)

        binding.searchView.gone()
        binding.searchView2.gone()
        binding.searchProductHint.gone()

        // Both layouts get the message. Only the one made visible above shows it.
        binding.sellerErrorLy.errorMessage.text = errorMsg.parseHtml()
        binding.generalErrorLy.errorMessage.text = errorMsg.parseHtml()
        binding.containerBody.visible()

        // Cleared so sendPendingOrderForm sends nothing after a seller error.
        cartPending = false

    }

    private fun showContentBanners(collection: HomeBodyResponse) {
        // Each content is logged as a view with its own slot index. All share the collection's
        // widget position.
        collection.contents.forEachIndexed { position, content ->
            trackBannerClick(
                    collection.layout,
                    content.title,
                    content.image.url,
                    resolveBannerPosition(collection),
                    position,
                    null,
                    null,
                    false
            )
        }
    }

}
