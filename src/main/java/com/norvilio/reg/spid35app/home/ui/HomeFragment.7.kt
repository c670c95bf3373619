package com.norvilio.reg.spid35app.home.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import analytics.AnalyticsTracker
import app.viewmodel.BaseCartFragment
import carousel.CarouselItemModel
import app.cart4.CartListener
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import alretec.ConfigsByCountry
import app.ui.screens.HomeFragmentBinding
import dialog.AppDialog
import app.domain.IsArgentinaOrBrazilUseCase
import extensions.hide
import extensions.show
import host.ActivityHost
import ui.intent3.ScreenIntent
import javax.inject.Inject
import app.json.JsonUtils
import loading.LoadingDialogHelper
import logging.Logger as Logger2
import sheet.AppBottomSheet
import animation.ShowcaseView

class HomeFragment : BaseCartFragment(), CartListener, ActivityHost {
    private lateinit var binding: HomeFragmentBinding

    @Inject
    lateinit var analyticsTracker2: AnalyticsTracker

    private var bottomSheet: AppBottomSheet? = null

    private lateinit var remoteConfig: FirebaseRemoteConfig

    private val ordersReceiver2 = HomeOrdersReceiverBroadcast()

    @Inject
    lateinit var cartRepository2: IsArgentinaOrBrazilUseCase

    private var homeResponse: HomeResponse? = null

    private var scheduledJob: AppDialog? = null
    private var pendingJob: AppDialog? = null

    private val matchedHeaders = mutableListOf<Triple<String, String, Int>>()
    private val pendingSections = mutableListOf<Triple<String, String, Int>>()
    private var isRefreshing = false
    private var isFirstLoad = false

    private var hasCoverageError = false
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private fun observeUiState() {
        getViewModel().uiState.observe(viewLifecycleOwner) { uiState ->
            renderUiStates(uiState)
        }

        getViewModel().ordersLive.observe(viewLifecycleOwner) { orders ->
            receiveOrdersInCourse(orders)
        }

        getViewModel().bodyResultLive.observe(viewLifecycleOwner) { resultMap ->
            onBodyElementObserved(resultMap)
        }

        getViewModel().loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.swipeToRefresh.isRefreshing = false
                // Posted so the check runs after the body has been laid out; otherwise the visible
                // rects may not be measured yet.
                binding.containerBody.post {
                    getHeaderViews().forEach { trackViewVisibility(it) }
                }
            }
        }

        getViewModel().deepLinkLive.observe(viewLifecycleOwner) { deepLinkModel ->
            if (deepLinkModel != null) {
                handleDeepLink(deepLinkModel)
            }
        }

        // A null addressId and an empty one are handled differently. Both reset the cart, but null
        // turns on save-for-later while empty turns on pickup.
        getViewModel().deliveryWindowsLive.observe(viewLifecycleOwner) { (addressId, deliveryAddressId, deliveryWindow) ->
            if (addressId == null) {
                getCartManager().resetCart()
                getCartManager().setSaveForLater(true)
                if (isNavigatingFlag()) {
                    onDeliveryWindowCleared()
                } else {
                    onRetry()
                }
            } else if (addressId.isEmpty()) {
                getCartManager().resetCart()
                getCartManager().setPickupEnabled(true)
                if (isNavigatingFlag()) {
                    onDeliveryWindowEmpty()
                } else {
                    onRetry()
                }
            } else {
                // A non-empty addressId requires deliveryAddressId and deliveryWindow to be set. A
                // null in either throws here.
                updateDeliveryWindow(addressId, deliveryAddressId!!, deliveryWindow!!)
            }
        }

        // The country is checked once, when observers are registered. If it changes later, this
        // observer is not added or removed.
        if (getIsChileCurrentCountry().value) {
            getViewModel().shouldShowCountriesLiveLive.observe(viewLifecycleOwner) { shouldShow ->
                if (shouldShow) {
                    if (isLoaded()) {
                        onTermsDismissed()
                    }
                    // Saves false after handling, so the next true value is not produced again by
                    // the stored flag.
                    getViewModel().handleIntent(ScreenIntent.SaveShouldShowOffersFtuOnboardingUiIntent(false))
                }
            }
        }

        getViewModel().shouldShowOnboardingLive.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                refreshHome()
            }
        }
    }

    private fun updateDeliveryWindow(selectedAddressId: String, deliveryAddressId: String, deliveryWindow: DeliveryWindowModel) {
        getCartManager().selectDeliveryWindow(
            deliveryAddressId,
            selectedAddressId,
            formatDeliveryDate(deliveryWindow.startDateUtc ?: ""),
            deliveryWindow.formattedTimeWindow,
            deliveryWindow
        )

        val activeCart = getCartManager().getCartSummary()
        // The summary is updated only when its icon is hidden and the window has both a start and
        // an end date. A window with only one date leaves the summary unchanged.
        if (activeCart != null && !activeCart.isShowIcon) {
            val startDateUtc = deliveryWindow.startDateUtc
            if (startDateUtc != null) {
                val endDateUtc = deliveryWindow.endDateUtc
                if (endDateUtc != null) {
                    activeCart.startDateUtc = startDateUtc
                    activeCart.endDateUtc = endDateUtc
                    activeCart.time = getCartManager().getCurrency()
                    activeCart.deliveryName = getCartManager().getCartId()
                    activeCart.deliveryChannel = getCartManager().getSessionToken()
                }
            }
        }
    }

    private fun sendCartStateChangedBroadcast() {
        val intent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
            putExtra("com.norvilio.reg.spid35app.extra.updateBottomNav", true)
        }
        requireContext().sendBroadcast(intent)
    }

    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
        LoadingDialogHelper.dismiss(getLoadingDialogFragment())
    }

    private fun setSearchVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.searchView.show()
            binding.searchView2.show()
            binding.searchProductHint.show()
        } else {
            binding.searchView.hide()
            binding.searchView2.hide()
            binding.searchProductHint.hide()
        }
    }

    private fun refreshCartAndNotify() {
        val productCount = getCartManager().getUnitCount()
        getViewModel().selectedTab.value = productCount
        // The speed mode is derived from the same unit count that is written to selectedTab just
        // above.
        getViewModel().speedMode.value = getViewModel().getSpeedForCount(productCount)

        refreshHeader()

        runWhenCartReady { getCartListeners().forEach(ShowcaseView::refresh) }
    }

    private fun loadCountryAvailability() {
        try {
            val config = remoteConfig.getString("android_configByCountry")

            val type = object : TypeToken<ConfigsByCountry>() {}.type
            // Any parse or cast failure drops into the catch, so the use case never runs with a
            // partial config.
            val configs = JsonUtils.fromJson<ConfigsByCountry>(config, type) as ConfigsByCountry

            getSaveDataCancelOrderUseCase().execute(configs)
        } catch (e : Exception) {
            Logger2.logger.error(
                e, "checkAvailabilityByCountry: bad parsing of remote config"
            )
        }
    }

    private fun cancelPendingJob() {
        pendingJob?.dismiss()
        // Cleared after dismissing so that a later cancel does not dismiss the same dialog again.
        pendingJob = null
        LoadingDialogHelper.dismiss(getLoadingDialogFragment())
    }

    private fun scheduleVisibilityCheck(view: View) {
        // Deferred to the next frame for the same reason: the view's visible rect is only reliable
        // after layout.
        binding.containerBody.post { trackViewVisibility(view) }
    }

    private fun restoreHeaderState() {
        setInCourse(hasCoverageError)
    }

    private fun buildHomeBodyList() {
        dismissLoadingDialog(getLoadingDialogFragment())

        val bodyElements = homeResponse?.content?.homeBody?.map { element ->
            element to (element.target ?: "")
        } ?: emptyList()

        getViewModel().handleIntent(ScreenIntent.GetCollectionsIntent(bodyElements))
    }

    private fun cancelScheduledJob() {
        scheduledJob?.dismiss()
        // Same as the pending job: cleared so a repeated cancel is a no-op apart from the loading
        // dialog.
        scheduledJob = null
        LoadingDialogHelper.dismiss(getLoadingDialogFragment())
    }

    private fun handleRemovedOrders(orders: List<Order>) {
        // Only orders removed for time expiration get a dialog, one per order. Each dialog's
        // callback reloads the orders in course with false.
        val removedOrders = orders.filter { it.status == OrderTrackingStatus.REMOVED_TIME_EXPIRATION }
        for (order in removedOrders) {
            showOrdersInCourseExpiredDialog(order.orderId) {
                getViewModel().getOrdersInCourse(false)
            }
        }
    }

    // Position among the matched headers (only when hasGallery), else among the pending sections after them.
    private fun indexOfHomeItem(collectionId: String, subSection: String, offset: Int, hasGallery: Boolean): Int {
        // Without a gallery, the matched headers are never searched, so only pending sections can
        // match.
        val pool = if (hasGallery) matchedHeaders else emptyList()
        pool.forEachIndexed { index, triple ->
            if (triple.first == subSection && triple.second == collectionId && triple.third == offset) return index
        }
        // Pending sections are numbered after all matched headers, even when hasGallery is false.
        // With 3 matched headers, a pending match at index 1 returns 4; no match in either list
        // returns -1.
        val idx = pendingSections.indexOfFirst { it.first == subSection && it.second == collectionId && it.third == offset }
        return if (idx != -1) idx + matchedHeaders.size else -1
    }

    private fun handleProductAdded(add: Boolean, data: ProductModel, skuId: String) {
        if (add) {
            getCartManager().setCouponApplied(true)

            getCartManager().addProduct(
                ProductAddedModel(
                    itemId = data.itemId,
                    name = data.name,
                    imageUrl = data.imageUrl,
                    price = data.price,
                    listPrice = data.listPrice,
                    productCategories = data.productCategories,
                    brand = data.brand,
                    categoryTree = data.categoryTree
                ),
                source = "Home Vitrina: ${data.personalizePrefix}$skuId"
            )
            runWhenCartReady { getCartListeners().forEach(ShowcaseView::refresh) }
        }
        // Runs whether or not a product was added, so the loading dialog is always dismissed once
        // the cart is ready.
        runWhenCartReady { LoadingDialogHelper.dismiss(getLoadingDialogFragment()) }
    }

    private fun trackViewVisibility(targetView: View, rect: Rect? = null) {
        // Returns only when loadingLive is exactly false. A null value still lets impressions be
        // tracked.
        if (getViewModel().loadingLive.value == false) return
        // When no bounds are passed, visibility is measured against the scroll view's hit rect.
        val scrollBounds = rect ?: Rect().also { binding.nestedScrollView.getHitRect(it) }

        if (targetView.getLocalVisibleRect(scrollBounds)) {
            when (val tag = targetView.tag) {
                is HomeBodyResponse -> {
                    if (tag.shouldNotifyAnalytics) {
                        // The flag is cleared before the banners are shown, so each tag is
                        // reported at most once however often it scrolls into view.
                        tag.shouldNotifyAnalytics = false

                        if (tag.layout == "shortcuts") {
                            showShortcutContentBanners(tag)
                        }

                        if (tag.layout == "banner") {
                            showBannerContent(tag)
                        }
                    }
                }

                is CarouselItemModel -> {
                    if (tag.pendingImpression) {
                        // Cleared before sending so that repeated visibility checks never resend
                        // the same carousel impression.
                        tag.pendingImpression = false
                        sendCarouselAnalytics(
                            "carrousel",
                            tag.sectionName,
                            tag.carouselId,
                            resolveLayoutPosition("carrousel", tag.target, tag.position),
                            0
                        )
                    }
                }
                is CollectionResponse -> trackProductImpressions(tag)
            }
        }
    }
}
