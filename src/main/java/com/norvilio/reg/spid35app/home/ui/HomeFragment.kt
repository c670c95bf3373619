/*
 * Drives the home tab: it asks HomeViewModel, through ScreenIntent objects, for the address, then
 * the seller serving it, then the home content, and renders what comes back into containerBody.
 * Header sections are drawn when the HomeResponse arrives. Body elements come back one at a time
 * through bodyResultLive, and each view is inserted at an index derived from matchedHeaders and
 * pendingSections. As commonCart's CartListener, it mirrors cart counts into the view model and
 * refreshes each ShowcaseView. The Compose header reads headerState, which HomeFormListener
 * republishes after each edit. Injection happens in onAttach, and onResume and onPause add and
 * remove the cart listener and the orders receiver in pairs.
 */
package com.norvilio.reg.spid35app.home.ui

import app.domain.ChangePasswordUseCase
import adult.AdultConfirmDialog as AdultConfirmationDialog
import alretec.ConfigsByCountry
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import analytics2.PromotionAnalytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import animation.ShowcaseView
import app.cart4.CartListener
import app.cart4.CartState2
import app.config.ProductDetailNav
import app.di15.ComponentProvider
import app.di15.AppComponent
import app.domain.IsArgentinaOrBrazilUseCase
import app.domain.IsCountryCachedUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import extensions.gone
import app.extensions.parseHtml
import extensions.visible
import app.fullscreen.NoInternetDialogFragment
import app.home.res.IdResources
import app.home.res.LayoutResources
import app.home3.GetIsHomeDeprecatedUseCase
import app.home3.ReadAndClearHomeDeprecatedUseCase
import app.home3.SetHomeVisibilityUseCase
import app.json.JsonUtils
import app.order.span.OrderStateView
import app.order.span.SpannedOrderStateListener
import app.order.span.toAnnotatedString
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.session.SessionPingScheduler
import app.ui.fulldialog.FullScreenDialogFragment
import app.ui.screens.HomeFragmentBinding
import app.ui.state2.SellerUnavailable as CoverageErrorState
import app.ui.state2.SellerClosedUiState
import app.ui.state2.SellerExclusionZoneUiState
import app.ui.state2.SellerForcedCloseUiState
import app.ui.state2.SellerIdle
import app.ui.state2.SellerSuccess
import app.ui.state2.UiState
import app.validation.PriceFormatter
import app.viewmodel.BaseCartFragment
import banners.BannerAdapter
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import birthdate.BirthDateDialog
import bottomsheet.HomeBottomSheet
import promotions.model.CarouselItem
import carousel.CarouselItemModel
import app.cart4.toProductAdded
import category.CategoryPathFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.deeplink.model.DeepLinkModel
import app.cart.model.Result
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.remoteconfig.SaveConfigListUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.SaveDataCancelOrderUseCase
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity as HomeActivity
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseXX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import com.norvilio.reg.spid35app.style.uicomponent.carousel.view.CarouselViewImpl
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeContent
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeData
import com.norvilio.reg.spid35app.style.uicomponent.compose.HomeHeaderController
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl
import com.norvilio.reg.style.extensions.dismissLoadingDialog
import common.TimerController
import common.WithoutStockDataModel
import config.AppSettings
import connectivity.ConnectivityChecker
import contactability.BottomSheetComponent
import country.CountryMapper
import dagger.hilt.android.AndroidEntryPoint
import delivery.DeliveryWindowAdapter
import di2.DaggerHomeComponent
import dialog.ConfirmDialog
import dialogs.PoliciesDialog
import dialogs.SharedDialogHandler
import dummy.DummyEnabler
import event.HomeEvent
import app.extensions.appendFirstDay
import app.extensions.getHtmlStringWithArgs
import extensions.hide
import app.extensions.parseDateTime
import extensions.registerReceiverCompat
import app.extensions.sendNavigationReport
import extensions.show
import app.ui.fulldialog.ConfirmDialogListener
import header.CartButtonCallback
import header.HomeHeaderAdapter
import home.viewmodel.HomeViewModel
import home.viewmodel.HomeHostViewModel
import homeusecase.NeedsToEvaluateLocationUseCase
import dialog.FullScreenDialog
import host.ActivityHost
import infodialog.InfoDialog
import com.norvilio.reg.spid35app.checkout.ui.RetryCallback
import ui.intent2.HomeIntent
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.HomeEventListener
import listeners.TextClickListener
import loading.LoadingDialogFragment
import loading.LoadingDialogHelper
import loading.hideLoading as dismissLoading
import loading.hideLoading as hide
import loading.hideLoading
import loading.showChildLoading
import loading.showLoading
import loading.showLoading as show
import location.LocationProvider
import location.LocationUtil
import location.SetNeedsToEvaluateLocation
import logging.Logger
import logging.Logger as Logger2
import telmerio.toHomeBodyResponse as mapContentToBody
import telmerio.toHomeBodyResponse as mapShortcuts
import messages.MessageType
import app.di6.AnalyticsTracker
import navigation.ListType
import navigation.Navigator
import navigation.ProductListArgs
import app.fullscreen.FullScreenDialogController
import notices.NoticesAdapter
import messages.MessageType as NotificationType
import notification.ScreenNotificationCallback
import orders.OrdersInCourseAdapter
import perf.PerformanceTrace
import preferences.PreferencesManager
import pricing.QuantityState
import animation.ShowcaseAdapter
import scope.StateHolderOwner
import sections.HomeSection
import seller.SellerError
import home.remote.HomeService
import shortcuts.ContentCarouselView
import shortcuts.ContentItemMapper
import shortcuts.ShortcutItem
import state.HomeNavigationState
import state.StateHolder
import stores.StoreSelector
import telmerio.toHomeBodyResponse
import terms.UpdateTermsDialog
import tracking.HomeTracker
import ui.intent3.ScreenIntent
import ui.orderstatus.OrderStatusViewModel
import uicomponent.R
import app.ui.state2.SellerUnavailable
import app.domain.IsCountryValidUseCase as IsArgentinaCurrentCountry
import app.domain.IsCountryMismatchUseCase as IsBrazilCurrentCountry
import app.domain.IsCountryPendingUseCase as IsChileCurrentCountry
import app.domain.IsCountryCachedUseCase as IsPeruCurrentCountry
import app.domain.IsArgentinaOrBrazilUseCase as ShouldShowScheduling
import app.version.VersionValidator

/**
 * Implements the cart, host, component, state-holder, shared-dialog and home-event interfaces
 * itself, so commonCart, the session dialog and the base fragment's broadcast hooks all call back
 * into this one instance. Its loading-dialog properties (dialog, loadingDialogHelper, loader,
 * loadingManager) all return the injected loadingDialogFragment, so they act on the same dialog.
 */
@AndroidEntryPoint
class HomeFragment : BaseCartFragment(), CartListener, ActivityHost, ComponentProvider, StateHolderOwner, SharedDialogHandler, HomeEventListener {
    /**
     * Resolved on first use rather than at construction, because loadingDialogFragment is a
     * lateinit field injected in onAttach; reading it earlier would throw.
     */
    val dialog by lazy {
        setupLoadingDialog()
    }

    /**
     * Reached from renderUiState on UiState.Started. The popup it opens is built once and reused;
     * see showNoInternetPopup.
     */
    fun showNoInternetDialog() {
        showNoInternetPopup()
    }

    /**
     * Posts the shared loading dialog onto the UI thread through runOnUi, so it can be called from
     * a coroutine.
     */
    fun showOfflineState() {
        runOnUi { dialog.showLoading(childFragmentManager) }
    }

    // Waits before checking the connection again; reloads the home once it is back
    suspend fun recheckNoInternet() {
        // The 2000 ms pause gives the connection time to return before it is tested. The dialog
        // button's coroutine in showNoInternetPopup is what calls this method.
        delay(2000)
        if (ConnectivityChecker.isConnected(requireContext())) {
            // On reconnection, the loader shows first and the banner adapter reloads. loadHome
            // then asks for the cart and content again, and refreshHeaderAndContent clears the
            // body and initializes the cart.
            runOnUi { dialog.showLoading(childFragmentManager) }
            bannerAdapter?.reload()
            loadHome()
            refreshHeaderAndContent()
        } else {
            // Still offline: the loader shown by the dialog button is taken down, and the same
            // no-internet dialog is shown again, since noInternetDialog is already set.
            runOnUi { dialog.hideLoading() }
            showNoInternetPopup()
        }
    }

    /**
     * The header listener is installed first because setupViews reaches setupCart, which registers
     * the address tap on deliveryStateView; with no listener yet, that ?. call would register
     * nothing. The observers use viewLifecycleOwner, so this must run once the view exists, from
     * onViewCreated.
     */
    fun observeState(state: MutableState<HeaderHomeData>) {
        setProductFormListener(HomeFormListener(this, state))
        setupObservers()
        setupListeners()
        setupViews()
    }

    /**
     * Adapts the OrderStateView calls to the Compose header. Each call edits the fragment's
     * headerHomeData and then writes a copy into state, so the state holds a new value and
     * HeaderHomeContent redraws.
     */
    private class HomeFormListener(
        private val fragment: HomeFragment,
        private val state: MutableState<HeaderHomeData>
    ) : OrderStateView {

        /**
         * The spanned label becomes a black annotated string. The express-icon flag is cleared
         * after the copy is published, so that change reaches the header only with the next
         * publish.
         */
        override fun setText(spanned: Spanned) {
            fragment.headerHomeData.labelSpann = (spanned as Spannable).toAnnotatedString(Color.Black)
            state.value = fragment.headerHomeData.copy()
            fragment.headerHomeData.showIconExpress = false
        }

        override fun setAddress(address: Address, iconResId: Int) {
            fragment.headerHomeData.address = address
            fragment.headerHomeData.addressIcon = iconResId
            state.value = fragment.headerHomeData.copy()
        }

        /**
         * The loading flag is stored as the label's visibility, so setLoading(true) shows the
         * label; updateDeliveryWindow calls it right after setting the text.
         */
        override fun setLoading(isLoading: Boolean) {
            fragment.headerHomeData.isLabelVisible = isLoading
            state.value = fragment.headerHomeData.copy()
        }

        override fun showError(errorMessage: String) {
            fragment.headerHomeData.errorTooltipMessage = errorMessage
            state.value = fragment.headerHomeData.copy()
        }

        /**
         * The callback is stored as the header's address tap handler; setupCart passes the click
         * that opens the addresses.
         */
        override fun onDismiss(onClick: () -> Unit) {
            fragment.headerHomeData.addressOnClickCallback = onClick
            state.value = fragment.headerHomeData.copy()
        }

        /**
         * Visibility here is the error tooltip's flag, not the whole header's. onSellerError
         * passes false and offSearchOpen passes true.
         */
        override fun setVisible(isVisible: Boolean) {
            fragment.headerHomeData.isErrorVisible = isVisible
            state.value = fragment.headerHomeData.copy()
        }

    }

    private var isUserLoggedIn : Boolean = false

    /**
     * Bound reference to actionIconBalancerError, so the error string reaches the user through
     * showMessage.
     */
    private val balancerErrorCallback : (String) -> Unit = ::actionIconBalancerError

    /**
     * Refreshes every ShowcaseView registered by renderProductCarousel, so all product carousels
     * redraw their cart state.
     */
    private val releaseAllCallback: () -> Unit = {
        cartListeners.forEach{
            it.refresh()
        }
    }

    private fun loadCarouselItem(
        layout: String?,
        contentId: String,
        link: String,
        carouselTarget: String,
        i: Int
    ) {

    }

    private fun carouselTarget(
        layout: String?,
        title: String,
        positionFromResponse: (String) -> Unit
    ): String {
        return ""
    }

    private var infoDialog: PoliciesDialog? = null

    private var policiesDialog: PoliciesDialog? = null

    private var bannerAdapter: BannerAdapter? = null

    private var ordersInCourseAdapter: OrdersInCourseAdapter? = null

    private var noticesAdapter: NoticesAdapter? = null

    private var headerAdapter: HomeHeaderAdapter? = null

    /**
     * Last HomeResponse received in onHomeLoaded. insertHeaderView needs its homeHeader list to
     * tell header views from body ones, and shouldReloadContent treats null as a reason to load.
     */
    private var homeResponse: HomeResponse? = null

    /**
     * Set to false by setFirstLoad(true) in onCreate, and again by a pull-to-refresh that starts a
     * new seller lookup.
     */
    private var loadedHome = false

    private var address: Address? = null

    // Widgets waiting for their stock refresh, keyed by widget title.
    private var whAnylyticInCache: HashMap<String, WithoutStockDataModel>? = null

    /**
     * Keyed by widget title like whAnylyticInCache. cacheWidgetTimer adds entries here, and the
     * timer's onTick keeps calling restartTimer while either map holds entries.
     */
    private var collectionCache: HashMap<String, WithoutStockDataModel>? = null

    private var isTrackingSent = false

    private var deliveryWindowAdapter: DeliveryWindowAdapter? = null

    private var selectedStoreId: String? = null

    private var isHeaderLoaded = false

    private var isBodyLoaded = false

    private var showSellerError = false

    private var isOrdersLoaded = false

    private var isLocationDialogShowing = false

    private var isPoliciesDialogShowing = false

    private var isUpdateDialogShowing = false

    private var isScrolled = false

    private var notificationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var homeTracker: HomeTracker? = null

    // The loading dialog the helper calls below act on.
    val loadingDialogHelper: LoadingDialogFragment get() = loadingDialogFragment

    private var isCartUpdated = false

    @Inject
    lateinit var sessionManager: VersionValidator

    @Inject
    lateinit var preferencesManager: PreferencesManager

    private var isAddressChecked = false

    @Inject
    lateinit var getIsHomeDeprecatedUseCase: GetIsHomeDeprecatedUseCase

    private var isPromoShown = false

    @Inject
    lateinit var readAndClearHomeDeprecatedUseCase: ReadAndClearHomeDeprecatedUseCase

    @Inject
    lateinit var setHomeVisibilityUseCase: SetHomeVisibilityUseCase

    private var bottomSheetDialog: ComposeBottomSheetDialog? = null

    @Inject
    lateinit var saveConfigListUseCase: SaveConfigListUseCase

    @Inject
    lateinit var locationProvider: LocationProvider

    private var storeSelector: StoreSelector? = null

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var isCountryMismatchUseCase: IsCountryMismatchUseCase

    @Inject
    lateinit var isCountryCachedUseCase: IsCountryCachedUseCase

    @Inject
    lateinit var isCountryValidUseCase: IsCountryValidUseCase

    @Inject
    lateinit var isCountryPendingUseCase: IsCountryPendingUseCase

    @Inject
    lateinit var isArgentinaOrBrazilUseCase: IsArgentinaOrBrazilUseCase

    /**
     * Assigned in onCreateView. Every view access goes through it, so any call that reaches it
     * before onCreateView throws on the lateinit.
     */
    private lateinit var binding: HomeFragmentBinding

    private var showcaseAdapter: ShowcaseAdapter? = null

    /**
     * Fragment-scoped view model built from the base class's viewModelFactory on first use; it
     * receives every ScreenIntent this screen sends.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
    }

    private var descriptionLabel: String = ""

    private var promoTrackListener: String = ""

    private val receiverBroadcast = HomeOrdersReceiverBroadcast()

    private val headerPositions: MutableList<Triple<String, String, Int>> = ArrayList()

    private val bodyPositions: MutableList<Triple<String, String, Int>> = ArrayList()

    private val sectionViews: MutableList<View> = ArrayList()

    private var homeSections: List<HomeSection> = ArrayList()

    private var performanceTrace = PerformanceTrace()

    private var lastSectionTitle = ""

    /**
     * Mutable header model edited by HomeFormListener and through the cartView alias. Only the
     * copies written into headerState reach the Compose header.
     */
    private var headerHomeData = HeaderHomeData()

    private var isFirstResume = true

    // Restarts while widgets are still waiting for their stock refresh.
    private var remoteConfig2Timer = object : TimerController {
        // Both setRunning and setActive write this flag. cacheWidgetTimer and CartRetryHelper read
        // it before starting, so a running countdown is not started again.
        @set:JvmName("markActive") var isActive: Boolean = false
        override var timer: CountDownTimer? = null
        // A countdown of HOME_TIMER_INTERVAL_IN_MILLIS (4000 ms) with a 1000 ms interval; these
        // are the values TimerController is given.
        override val remaining: Long = HOME_TIMER_INTERVAL_IN_MILLIS
        override val interval: Long = 1000L

        override fun setRunning(value: Boolean) {
            isActive = value
        }

        override fun setActive(value: Boolean) {
            isActive = value
        }

        override fun onCancelled() {
        }

        // When the countdown ends, the flag is cleared first; then the entries whose expiry time
        // has passed are dropped from cachedWidgets and collectionProducts.
        override fun onFinished() {
            isActive = false
            flushCachedResources()
        }

        override fun onTick() {
            // With nothing left waiting, the tick ends quietly. Otherwise restartTimer is called,
            // so while either title map holds entries, every tick starts the countdown again.
            if (whAnylyticInCache.isNullOrEmpty() && collectionCache.isNullOrEmpty()) {
                return
            }
            restartTimer()
        }
    }

    /**
     * Registered while the fragment is constructed, as the result API requires. Only result code
     * ORDER_DETAIL_RESULT (105) reloads the orders in course; any other result is ignored.
     */
    private val orderDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == ORDER_DETAIL_RESULT) {
                onOrderDetailResult()
            }
        }

    /**
     * Writing totalUnits into cartCount reaches showProgress through observeCartCount. That call
     * updates the badge and broadcasts the cart state.
     */
    private fun onCartCountBinding() {
        viewModel.cartCount.value = commonCart.totalUnits
    }

    /**
     * Shows the body shimmer and restarts the chain at the address lookup, which leads on to the
     * seller and then to the home content.
     */
    private fun showCartErrorRetry() {
        runOnUi {
            binding.shimmerBody.isVisible = true
            viewModel.processIntent(ScreenIntent.GetAddress)
        }
    }

    /**
     * Pull-to-refresh handler. While the view model is already refreshing, the spinner stops only
     * if the body has sections to show. Otherwise the seller-error and loadedHome flags are reset
     * and a new seller lookup starts; its answer reaches updateHomeForSeller.
     */
    private fun handleRefreshVisibility() {
        if (viewModel.isRefreshing()) {
            if (binding.containerBody.childCount != 0) {
                binding.swipeToRefresh.isRefreshing = false
            }
        } else {
            showSellerError = false
            loadedHome = false
            viewModel.processIntent(ScreenIntent.GetSeller)
        }
    }

    private fun openPrivacyTerms() {
        openTc("privacy")
    }

    /**
     * Turns a header response into a CarouselViewImpl. Each item's click logs a promotion select
     * and then runs the redirect; each page change logs a promotion view. Items come from
     * getVisibleContent, so imageless entries never appear, and pick-on-point entries appear only
     * when the home came from cache.
     */
    private fun buildHeaderCarousel(model: HomeHeaderResponse) {
        val title = model.title
        val listResponse = getVisibleContent(model)
        var items = emptyList<CarouselItem>()
        if (listResponse.isNotEmpty()) {
            items = listResponse.map { item ->
                CarouselItem(
                    clickable = true,
                    imageUrl = item.image.url,
                    redirectType = item.redirectType,
                    orderby = item.orderby,
                    target = item.target,
                    title = item.title,
                    actionClick = { carouselItem, position ->
                        trackBannerClick(
                            model.layout,
                            carouselItem.title,
                            carouselItem.imageUrl,
                            resolveLayoutPosition(model.layout, model.title, model.positionFromResponse),
                            position,
                            carouselItem.redirectType,
                            carouselItem.target,
                            true
                        )
                        redirect(
                            carouselItem.redirectType,
                            carouselItem.target,
                            carouselItem.title,
                            carouselItem.orderby
                        )
                    },
                    settings = true,
                    positionFromResponse = model.positionFromResponse,
                    localizedTitle = model.title
                )
            }
        }
        // An empty list adds no view, so no gap is left in containerBody. The title goes in
        // insertHeaderView's second argument and the layout in its third, the order every caller
        // uses to build the (title, layout, position) triples.
        if (items.isNotEmpty()) {
            CarouselViewImpl(requireContext()).apply {
                setupCarousel(title, items, object : ViewPager.SimpleOnPageChangeListener() { override fun onPageSelected(position: Int) = onCarouselPageChanged(items, model, position) })
                tag = items.first()
                insertHeaderView(this, model.title, model.layout, model.positionFromResponse)
            }
        }
    }

    /**
     * Builds the privacy-policy update dialog once; while policiesDialog holds an instance, later
     * calls show nothing. Accept sends AcceptPrivacyPolicies. Decline dismisses the dialog and
     * clears the reference, so a later call can build it again. Any dismissal marks the dialog
     * closed and lets refreshPendingActions show the next owed sheet.
     */
    private fun setupPoliciesDialog() {
        if (policiesDialog == null) {
            val term = resources.getString(R.string.ui_component_dialog_update_policies_description)
            val checkbox = resources.getString(R.string.ui_component_dialog_update_policies_check_box)
            val btn = resources.getString(R.string.ui_component_dialog_update_policies_btn)
            val dialog = PoliciesDialog.newInstance(term, checkbox, btn)
            dialog.setCallback(object : PoliciesDialog.Callback {
                override fun onPoliciesAccepted() {
                    acceptPolicies()
                }

                override fun onPoliciesDeclined() {
                    declinePolicies()
                }

                override fun onDismiss() {
                    isPoliciesDialogShowing = false
                    refreshPendingActions()
                }
            })
            policiesDialog = dialog
            runOnUi {
                policiesDialog?.show(childFragmentManager)
            }
        }
    }

    /**
     * Changes to cartCount drive the badge through showProgress, but only while the view's
     * lifecycle is active.
     */
    private fun observeCartCount() {
        viewModel.cartCount.observe(viewLifecycleOwner, ::showProgress)
    }

    /**
     * Body items that came from the header list are looked up among the matched headers first; all
     * other items are looked up only among the pending body sections.
     */
    private fun resolveBodyResponsePosition(item: HomeBodyResponse): Int {
        return if (item.isHeaderResponse) {
            resolveLayoutPosition(
                item.layout,
                item.title,
                item.positionFromResponse
            )
        } else {
            resolvePosition(item)
        }
    }

    private fun trackSectionEvent(
        url: String,
        title: String,
        orderby: String,
        layout: String
    ) {
        homeTrackingData(
            url,
            title,
            orderby,
            layout
        )
    }

    private fun injectDependencies() {
        val coreComponent = (requireContext().applicationContext as ComponentProvider).getComponent()
        DaggerHomeComponent
            .builder()
            .create(coreComponent)
            .injectHome(this)
    }

    /**
     * Moves a widget title from whAnylyticInCache to collectionCache, with the cart's stock and an
     * expiry 3000 ms ahead. For example, an entry added at 10,000 ms expires at 13,000 ms. A title
     * already cached keeps its entry and expiry, and nothing is cached while the map is null.
     */
    private fun cacheWidgetTimer(widgetTitle: String) {
        whAnylyticInCache?.remove(widgetTitle)
        collectionCache?.let { cache ->
            if (cache[widgetTitle] == null) {
                cache[widgetTitle] =
                    WithoutStockDataModel(
                        widgetTitle,
                        commonCart.getStockFor(widgetTitle),
                        Date().time + HOME_TIMER_STOCK_EPIRE_INTERVAL_IN_MILLIS,
                        0
                    )
            }
        }
        // The countdown is started only when the flag says none is running, so repeated calls do
        // not start overlapping countdowns.
        if (!remoteConfig2Timer.isActive) {
            remoteConfig2Timer.restartTimer()
        }
    }

    private fun setupRefreshListeners() {
        binding.apply {
            searchView.setOnClickListener { onActionClick(this@HomeFragment, it) }
            swipeToRefresh.setOnRefreshListener {
                handleRefreshVisibility()
            }
        }
    }

    /**
     * Adds a product from a showcase. It requires a logged-in user and room under the cart limit,
     * then asks the cart for seller information about the product's category before the product
     * goes in.
     */
    private fun onShowcaseAddProductClicked(
        product: ProductModel,
        currentPosition: String
    ) {
        if (commonCart.isUserLogged()) {
            // The add flow continues only while the cart's limit (none if unset) is above the
            // observed cart count, with a null count treated as 0.
            if ((commonCart.cart?.cartLimit ?: Int.MAX_VALUE) > (viewModel.cartCount.value ?: 0)) {
                if (!commonCart.isDeliveryAvailable || !commonCart.isDeliveryAvailable) {
                    loadingDialogHelper.show(childFragmentManager)
                }

                cartAction = BaseCartFragment.CartAction.ADD_CART_ACTION
                lifecycleScope.launch(Dispatchers.Main) {
                    // The result is cast to Result.BothState, so any other result type throws
                    // here. SuccessBoth adds the product when its flag is true and asks for age
                    // confirmation when it is false; the !! throws on a null flag.
                    val response =
                        commonCart.fetchSellerInfo(product.categoryId) as Result.BothState
                    // Waiting and Refreshing show the categories error. Cancelled, Paused and
                    // Started show the adult error, with Started first refreshing the badge count.
                    // Stopped only hides the loader, Finished opens the session dialog, and Queued
                    // adds the product without confirmation.
                    when (response) {
                        is Result.BothState.SuccessBoth -> {
                            loadingDialogHelper.hide()
                            if (response.boolean!!) {
                                trackAddToCart(product, currentPosition)
                            } else {
                                showAgeConfirmationDialog(product, currentPosition)
                            }
                        }
                        is Result.BothState.Waiting -> {
                            loadingDialogHelper.hide()
                            showCartCategoriesError()
                        }
                        is Result.BothState.Cancelled -> {
                            loadingDialogHelper.hide()
                            showAdultCartError()
                        }
                        is Result.BothState.Refreshing -> {
                            loadingDialogHelper.hide()
                            showCartCategoriesError()
                        }
                        is Result.BothState.Paused -> {
                            loadingDialogHelper.hide()
                            showAdultCartError()
                        }
                        is Result.BothState.Stopped -> {
                            onCartUnavailable()
                        }
                        is Result.BothState.Started -> {
                            runOnUi { onCartCountBinding() }
                            showAdultCartError()
                        }
                        is Result.BothState.Finished -> {
                            openHostDialog(this@HomeFragment)
                        }
                        is Result.BothState.Queued -> {
                            trackAddToCart(product, currentPosition)
                        }
                    }
                }
            } else {
                // Cart limit reached: the loader is hidden and the generic cart error shows. For
                // unique or common items, the showcase selection is also cleared and the badge
                // count refreshed.
                runOnUi {
                    loadingDialogHelper.hide()
                    handleCartError()
                    if (product.productViewType is QuantityState.UniqueItem || product.productViewType is QuantityState.CommonItem) {
                        clearSelect(product.itemId)
                        runOnUi { onCartCountBinding() }
                    }
                }
            }
        } else {
            // Not logged in: nothing is sent to the cart, and only the login prompt shows.
            loadingDialogHelper.hide()
            showMessage(getString(R.string.cart_login_to_add_items))
        }
    }

    /** Reloads the orders in course when an order broadcast arrives. */
    inner class HomeOrdersReceiverBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.getOrdersInCourse(false)
        }
    }

    /**
     * The header's OrderStateView, set by setProductFormListener from observeState. Every header
     * update goes through it with a ?. call, so updates made before it is set are dropped.
     */
    private var deliveryStateView: OrderStateView? = null

    /** What the Compose header shows (HeaderHomeContent), as its listener publishes it. */
    private val headerState = mutableStateOf(HeaderHomeData())

    private var isRefreshing = false

    private var hasLoaded = false

    /**
     * Unlike pendingJob, this dialog reference is only ever dismissed and cleared, by
     * cancelScheduledJob on UiState.Pending; showTermsDialog keeps its own dialog in pendingJob.
     */
    private var scheduledJob: UpdateTermsDialog? = null

    /**
     * The terms dialog currently on show. showTermsDialog builds one only while this is null, and
     * resetTermsState or cancelPendingJob clear it.
     */
    private var pendingJob: UpdateTermsDialog? = null

    private val cartView: HeaderHomeData get() = headerHomeData

    /**
     * Set from onSearchOpen's openCart argument and cleared when the terms dialog closes. The
     * delivery-window observer reads it to choose between hiding the window and reloading the
     * cart.
     */
    private var isNavigating: Boolean = false

    /**
     * Item ids the showcases treat as selected, since renderProductCarousel asks containsKey. It
     * is replaced by a new map on every onResume and set to null in onDestroy, so entries never
     * outlive a pause and resume.
     */
    private var collectionProducts: HashMap<String, WithoutStockDataModel>? = null

    /**
     * Maps item ids to out-of-stock records. handleUnavailableItems adds entries with a 3000 ms
     * expiry, showcases read the quantity (or -1 when absent), and flushCachedResources drops the
     * expired ones. The map is renewed on each onResume.
     */
    private var cachedWidgets: HashMap<String, WithoutStockDataModel>? = null

    private var savedValue: String? = null

    // The home component injects the analytics logger as presenter.
    val analytics: SpidAnalyticsLogger get() = presenter

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var homeService: HomeService

    /**
     * The instance that registerForOrders registers on resume and unregisters on pause.
     */
    private val ordersReceiver = HomeOrdersReceiverBroadcast()

    private var bottomSheet2: ComposeBottomSheetDialog? = null

    private val matchedHeaders: MutableList<Triple<String, String, Int>> = mutableListOf()

    private val headerViews: MutableList<View> = mutableListOf()

    /**
     * Every ShowcaseView created by renderProductCarousel. Cart callbacks call refresh on each one
     * so quantities and selections redraw.
     */
    private var cartListeners: MutableList<ShowcaseView> = mutableListOf()

    /**
     * Records whether an error fragment was attached to a parent when onSellerError ran.
     */
    private var fragmentAttached = AtomicBoolean()

    /**
     * Adds the product to the cart. Both local caches drop the same itemId so they stay in step
     * with the cart. Without an initialized cart manager, only a login prompt is shown.
     */
    private fun addProductToCart(product: ProductModel, sectionName: String) {
        if (commonCart.isInitialized) {
            // This is set before addProduct is called.
            cartAction = BaseCartFragment.CartAction.ADD_CART_ACTION
            commonCart.addProduct(
                product.toProductAdded(),
                source = "Home Vitrina: ${product.getPersonalizePrefix()}$sectionName",
            )
            collectionProducts?.remove(product.itemId)
            cachedWidgets?.remove(product.itemId)
            runOnUi {
                cartListeners.forEach { it.refresh() }
            }
        } else {
            showMessage(getString(R.string.cart_login_to_add_items))
        }
    }

    override fun updateDeliveryWindow() {
        // The express icon is shown when there is no selected window or no view to show it in
        commonCart.getSelectedWindow()?.let { selectedWindow ->
            val dateStr = formatDeliveryDate(selectedWindow.startDateUtc ?: "")
            val timeStr = selectedWindow.formattedTimeWindow
            // While OrderStatusViewModel's loading value is true, the label uses the
            // order-in-course wording; false or null selects the plain selected-window wording.
            // The date and time are joined with one space into the template's argument.
            val messageTemplate = if (OrderStatusViewModel.loadingLiveData.value == true) {
                R.string.cart_selected_window_order_in_course_home
            } else {
                R.string.cart_selected_window_home
            }
            val htmlMessage = resources.getHtmlStringWithArgs(
                messageTemplate,
                "$dateStr $timeStr"
            )
            // Without a header listener, nothing is shown and the express flag is left as it was.
            // With one, the label is made visible and the express icon hidden, and the text is set
            // before setLoading(true) publishes the visible label.
            deliveryStateView?.let { textView ->
                cartView.isLabelVisible = true
                cartView.allowLabelState()
                cartView.showIconExpress = false
                textView.setText(htmlMessage)
                textView.setLoading(true)
            }
        } ?: run { cartView.showIconExpress = true }
    }

    /**
     * Shared launcher with an empty result callback, used for the cart, product detail,
     * collections and order detail. It is registered at construction, as the result API requires.
     */
    private val cartLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Only the category, frequent, personalize and collection ids log the aisle-menu event and
     * open the section; any other id does nothing. The arguments reach redirect as type
     * coverageId, target s, title product and order gridContent, with nulls turned into empty
     * strings.
     */
    private fun sendSectionEvent(
        s: String,
        coverageId: String,
        gridContent: String?,
        product: String?
    ) {
        when (coverageId) {
            "_category" -> {
                analytics.logAisleMenuOpen()
                openSection(coverageId, s, product ?: "", gridContent ?: "")
            }

            "_frequent",
            "_personalize",
            "_collection",
                -> {
                analytics.logAisleMenuOpen()
                openSection(coverageId, s, product ?: "", gridContent ?: "")
            }
        }
    }

    /**
     * Registered in launchActivityForPermissions during onCreate; requestNotificationPermission
     * would throw on this lateinit if it ran first.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Acts only while the home-deprecated flag is set. In that case the address is kept, a new
     * seller lookup starts, and the home visibility is set to false; otherwise the address change
     * is ignored here.
     */
    private fun onAddressChanged(address: Address) {
        if (getIsHomeDeprecatedUseCase.isHomeDeprecated()) {
            this.address = address
            applyAddressToCart()
            setHomeVisibilityUseCase.setHomeVisibility(false)
        }
    }

    /**
     * Builds the cart entry from the showcase product, then attaches the product's limit, stock,
     * category, badges and unit data with updateProductData so the cart keeps them. The source
     * label is "Home Vitrina: " followed by the personalize prefix and the section name.
     */
    private fun trackAddToCart(product: ProductModel, sectionName: String) {
        commonCart.addProduct(
            ProductAddedModel(
                itemId = product.itemId,
                name = product.name,
                imageUrl = product.imageUrl,
                price = product.price,
                listPrice = product.listPrice,
                productCategories = product.productCategories,
                brand = product.brand,
                categoryTree = product.categoryTree,
            ),
            source = "Home Vitrina: ${product.getPersonalizePrefix()}$sectionName",
        )
        commonCart.updateProductData(
            productId = product.itemId, data = ProductDataExtra(
                cartLimit = product.cartLimit,
                availableQuantity = product.availableQuantity,
                categoryId = product.categoryId,
                badges = product.badges,
                skuDataMeasurementUnitUn = product.skuDataMeasurementUnitUn,
                itemsMeasurementUnit = product.itemsMeasurementUnit,
                itemsUnitMultiplier = product.itemsUnitMultiplier,
            )
        )
        runOnUi {
            cartListeners.forEach { it.refresh() }
        }
    }

    /**
     * Logs the product click at position 1 with the first promotion text, or an empty one, and
     * then opens product detail with the product serialized as JSON under the bundle key.
     * itemListName is set before toJson, so the detail screen receives the list name. The class
     * name is set only while the fragment is attached.
     */
    private fun openProductDetail(
        product: ProductModel,
        sectionName: String
    ) {
        analytics.logProductClick(
            ProductAnalytics(
                itemId = product.itemId,
                itemName = product.name,
                itemCategory = product.categoryTree,
                itemVariant = "",
                itemBrand = product.brand,
                price = product.price.toDouble(),
                itemListId = "",
                itemListName = "Home Vitrina: ${product.getPersonalizePrefix()}$sectionName",
                position = 1,
                promotionName = product.calculatedPromotions?.takeIf { it.isNotEmpty() }?.get(0)?.text
                    ?: ""
            )
        )
        val intent = Intent()
        val gson = Gson()
        product.itemListName = "Home Vitrina: ${product.getPersonalizePrefix()}$sectionName"
        val json = gson.toJson(product)
        commonCart.setSyncEnabled(true)
        intent.putExtra("com.norvilio.reg.spid35app.bundleKey.productDetailActivity", json)
        context?.let {
            intent.setClassName(
                it,
                ProductDetailNav.activityClassName
            )
        }
        cartLauncher.launch(intent)
    }

    /**
     * Checks every inserted header view on each scroll. The Rect is made once and passed to
     * trackViewVisibility, where getLocalVisibleRect writes the view's visible part into it, so
     * the hit rect stored first is not what gets tested.
     */
    private fun setupScrollListener() {
        val scrollBounds = Rect()
        binding.nestedScrollView.getHitRect(scrollBounds)
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            headerViews.forEach { targetView ->
                trackViewVisibility(targetView, scrollBounds)
            }
        }
    }

    /**
     * Hands the current unit count to the base class's setSelectedWindow.
     */
    private fun refreshLocation() {
        setSelectedWindow(commonCart.totalUnits)
    }

    /**
     * Hides the distance tooltip on UiState.Hidden.
     */
    private fun hideProgress() {
        runOnUi {
            binding.distanceCTooltip.visibility = View.GONE
        }
    }

    /**
     * Shows the birth-date result banner: error text with a red icon on failure, success text with
     * a green check otherwise. renderUiState hides it again 3000 ms later.
     */
    private fun showBirthdateSavedMessage(success: Boolean) {
        if (success.not()) {
            binding.incBirthdateSavedMessage.tvBirthdaySaveMessage.setText(getString(R.string.birth_date_saved_error_message))
            binding.incBirthdateSavedMessage.ivBirthdaySaveImage.setImageResource(R.drawable.red_exclamation_octagon)
        } else {
            binding.incBirthdateSavedMessage.tvBirthdaySaveMessage.setText(getString(R.string.birth_date_saved_success_message))
            binding.incBirthdateSavedMessage.ivBirthdaySaveImage.setImageResource(R.drawable.ic_check_green)
        }

        binding.incBirthdateSavedMessage.root.show()
    }

    private fun confirmTerms() {
        viewModel.processIntent(ScreenIntent.AcceptTerms)
    }

    private fun openTerms() {
        openTc("terms")
    }

    private fun hideBirthdateSavedMessage() {
        binding.incBirthdateSavedMessage.root.hide()
    }

    /**
     * Adds a section view to containerBody at its ordered index, using triples of (title, layout,
     * position). A triple already placed returns early, and nothing is added without a
     * HomeResponse. Triples found in homeHeader go to matchedHeaders and the others to
     * pendingSections, each sorted by position, so headers come first. Example: body 5 arrives
     * first and gets index 0. Header 1 then takes index 0 and pushes body 5 to 1. Body 2 then gets
     * 0 + 1 = 1, which gives header 1, body 2, body 5.
     */
    private fun insertHeaderView(
        headerView: View,
        layout: String,
        s: String,
        coverageId: Int,
    ) {
        if (resolveLayoutPosition(
                s,
                layout,
                coverageId
            ) != -1
        ) return
        val content = homeResponse?.content ?: return
        val insertIndex = content.homeHeader.indexOfFirst {
            it.layout == s && it.title == layout && it.positionFromResponse == coverageId
        }
        if (insertIndex == -1) {
            pendingSections.add(Triple(layout, s, coverageId))
            pendingSections.sortBy { it.third }
        } else {
            matchedHeaders.add(Triple(layout, s, coverageId))
            matchedHeaders.sortBy { it.third }
        }
        // The index is read after the sort. headerViews gets the view at the same index, so the
        // scroll tracking walks the views in display order.
        val position = resolveLayoutPosition(s, layout, coverageId)
        binding.containerBody.addView(headerView, position)
        headerViews.add(position, headerView)
    }

    private fun showSellerError(message: String) {
        viewModel.processIntent(
            ScreenIntent.SaveOrderPending(
                message,
                resources.getString(R.string.seller_error_title_msg)
            )
        )
    }

    /**
     * Builds the terms update dialog once; while pendingJob holds it, calls do nothing. The B2B
     * variant follows isChileCurrentCountry.isPending(). The primary button accepts the terms, the
     * secondary opens the terms page, and the tertiary only closes the loader. Dismissal clears
     * isNavigating and pendingJob, so the next pending check may build the dialog again.
     */
    private fun showTermsDialog() {
        if (pendingJob == null) {
            val message = resources.getString(R.string.ui_component_dialog_update_terms_description)
            val checkBoxLabel = resources.getString(R.string.ui_component_dialog_update_terms_check_box)
            val primaryButton = resources.getString(R.string.ui_component_dialog_update_terms_btn)
            val isB2B = isChileCurrentCountry.isPending()
            val dialog = UpdateTermsDialog.create(message, checkBoxLabel, primaryButton, isB2B)
            dialog.setListener(object : UpdateTermsDialog.Listener {
                override fun onPrimaryClick() {
                    confirmTerms()
                }

                override fun onSecondaryClick() {
                    openTerms()
                }

                override fun onTertiaryClick() {
                    dismissTermsProgress()
                }

                override fun onDismiss() {
                    isNavigating = false
                    resetTermsState()
                }
            })

            this@HomeFragment.pendingJob = dialog
            runOnUi {
                pendingJob?.show(childFragmentManager)
            }
        }
    }

    /**
     * Shown for UiState.Reset. It logs the timeout code as a generic error, closes the loader, and
     * opens the error dialog unless a seller error suppresses it.
     */
    private fun showRegisterTimeoutError() {
        analytics.logGenericError(getString(R.string.err_key_pass_recovery_timed_out_code))
        runOnUi {
            loadingDialogFragment.dismissLoading()
        }
        showErrorDialog(
            getString(R.string.err_key_pass_recovery_timed_out_code),
            getString(R.string.err_key_register_timed_out_code_btn)
        )
    }

    private fun dismissTermsProgress() {
        loadingDialogFragment.dismissLoading()
    }

    /**
     * readAndClearHomeDeprecated is called before the other checks, so the flag is consumed on
     * every call, even when an empty body alone would force the reload. The home reloads when the
     * body has no views, the flag was set, no HomeResponse is held yet, or a seller answer asked
     * for an update.
     */
    private fun shouldReloadContent(): Boolean {
        val shouldRefresh =
            isHomeDeprecatedUseCase.readAndClearHomeDeprecated()
        return binding.containerBody.childCount == 0
        || shouldRefresh
        || homeResponse == null
        || isRefreshing
    }

    /**
     * One bottom sheet at a time: while bottomSheet2 is set, new messages are dropped, and
     * dismissing or cancelling the sheet clears it. Called for UiState.ShowMessage, with the body
     * header as the title and the body message as the action text.
     */
    private fun showComposeDialog(coverageId: String, sectionTitle: String) {
        if (bottomSheet2 == null) {
            val composeDialog = ComposeBottomSheetDialog.newInstance(
                allowCancellation = true,
                content = {
                    SectionTitleContent(
                        sectionTitle = sectionTitle,
                        sectionActionText = coverageId,
                        home = this,
                    )
                }
            )
            composeDialog.setDismissListener {
                bottomSheet2 = null
            }
            composeDialog.setCancelListener {
                bottomSheet2 = null
            }
            this@HomeFragment.bottomSheet2 = composeDialog
            composeDialog.show(
                childFragmentManager,
                "HomeFragment"
            )
        }
    }

    /**
     * The shimmer animation is started before the view shows and stopped before the view hides.
     */
    private fun setShimmerVisible(visible: Boolean) {
        runOnUi {
            val shimmerBody = binding.shimmerBody
            if (visible) {
                shimmerBody.showShimmer(true)
                shimmerBody.show()
                return@runOnUi
            }

            shimmerBody.stopShimmer()
            shimmerBody.hideShimmer()
            shimmerBody.hide()
        }
    }

    private val pagingAdapter: PerformanceTrace get() = performanceTrace

    private var errorFragment: FullScreenDialogFragment? = null

    private var cartHandler: ConfirmDialog? = null

    // The link the confirmation dialog opens when allowed: the latest one requested.
    private var externalLink: String = ""

    private var isFirstLoad = false

    private var isFromCache = false

    private var homeTraceStarted = false

    private var hasSellerError = false

    @Inject lateinit var cartRepository2: IsArgentinaOrBrazilUseCase

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Takes one of two paths. When shouldReloadContent says yes, the loaders show and the cart is
     * initialized fresh with a forced refresh, then the content is requested. Otherwise the
     * loaders are cleared, the cart is initialized fresh, and nothing else happens.
     */
    private fun loadHome() {
        if (shouldReloadContent()) {
            showLoaders()
            commonCart.initializeCart(freshCart = true, forceRefresh = true)
        } else {
            clearHomeState()
            commonCart.initializeCart(freshCart = true)
            return
        }

        // A _cart redirect that arrived before the cart existed set isFirstLoad. This load then
        // opens the cart as if from a push instead of asking for content, and clears the flag so
        // the next load proceeds normally.
        if (isFirstLoad) {
            isFirstLoad = false
            openCart(true)
            return
        }

        // Cart submission and reload run on the IO dispatcher without being awaited, so the
        // content request below does not wait for them.
        lifecycleScope.launch(Dispatchers.IO) {
            commonCart.submitCart()
            commonCart.reloadCart()
        }

        // The performance trace starts once per load; onHomeLoaded stops it on the first body
        // element and flips the flag back.
        if (!homeTraceStarted) {
            pagingAdapter.beginTrace("HomeTrace")
            homeTraceStarted = !homeTraceStarted
        }

        // Content is requested with force set to true. Then the selected window is refreshed and
        // the legal documents are checked, both using the remote config read in onCreate.
        viewModel.processIntent(ScreenIntent.GetHomeData(true, remoteConfig))
        refreshLocation()
        viewModel.processIntent(ScreenIntent.CheckLegalDocuments(remoteConfig))
    }

    /**
     * Renders one body element by its layout. Pick-on-point redirect elements are skipped unless
     * the home came from cache. shouldNotifyAnalytics is set to true so that the impression is
     * logged the first time the view scrolls into sight. Unknown layouts add nothing.
     */
    private fun renderBodyItem(element: HomeBodyResponse, response: CollectionResponse?) {
        if (element.shouldRedirectPickOnPointViaUrl() && !isFromCache) {
            return
        }
        element.shouldNotifyAnalytics = true
        when (element.layout) {
            "shortcuts" -> renderShortcuts(element)
            "banner" -> renderBanner(element)
            "recommended_for_you" -> {
                // The redirect type is forced to _personalize before rendering; redirect maps it
                // back to recommended_for_you as the source name.
                element.redirectType = "_personalize"
                renderProductCarousel(element, response)
            }
            "showcase" -> renderProductCarousel(element, response)
            "carrousel" -> {
                // A carousel with two or more visible items is built as a header carousel. A
                // carousel with exactly one becomes a banner that keeps the carousel's position
                // and is rendered through this method again. A carousel with none renders nothing.
                val visible: List<ContentResponseXX> = getVisibleContent(element.toHomeHeaderResponse())
                if (visible.size > 1) {
                    buildHeaderCarousel(element.toHomeHeaderResponse())
                } else if (visible.size == 1) {
                    val first = visible[0].toHomeBodyResponse(
                        "banner",
                        element.title
                    )
                    first.positionFromResponse = element.positionFromResponse
                    renderBodyItem(first, null)
                }
            }
            "frequent_products" -> {
                element.redirectType = "_frequent"
                renderProductCarousel(element, response)
            }
        }
    }

    /**
     * The message embeds the given id, and default is handed to the dialog wrapped in a
     * RetryCallback. Both callers pass a reload of the orders in course.
     */
    private fun showOrdersInCourseExpiredDialog(orderTime: String, default: () -> Unit) {
        val res = requireContext().resources
        val title = res.getString(StringResources.orders_in_course_expired_time_order_title)
        val body = res.getString(StringResources.orders_in_course_expired_time_order_message, orderTime)
        val action = res.getString(StringResources.understood)
        val dialog = InfoDialog.create(title, body, action, listener = RetryCallback(default))
        dialog.show(childFragmentManager)
    }

    private fun dispatchRetry() {
        viewModel.processIntent(ScreenIntent.RetryUiIntent)
    }

    /**
     * Opens the store listing, trying the market: URI first. If starting it throws, for example
     * because no activity handles that URI, the web URL is opened instead. The package follows
     * isChileCurrentCountry.isPending(), and the fallback start is not wrapped, so its failure
     * propagates.
     */
    private fun launchAppStoreIntent() {
        try {
            val uri = if (isChileCurrentCountry.isPending()) {
                "market://details?id=com.example.app.cl"
            } else {
                "market://details?id=com.example.app"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (ex: Exception) {
            Logger2.error(ex)
            val uri = if (isChileCurrentCountry.isPending()) {
                "https://play.google.com/store/apps/details?id=com.example.app.cl"
            } else {
                "https://play.google.com/store/apps/details?id=com.example.app"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    /**
     * Body banners use the small or the large layout according to isSmallBanner, together with
     * that layout's image view id. The tag lets trackViewVisibility log the banner when it first
     * shows. A click logs a promotion select before the redirect runs.
     */
    private fun renderBanner(element: HomeBodyResponse) {
        val container = FrameLayout(requireActivity())
        val inflater = LayoutInflater.from(requireContext())
        val layoutRes = if (element.isSmallBanner()) {
            LayoutIds.layout_small_banner
        } else {
            LayoutResources.layout_banner
        }
        val bannerView = inflater.inflate(layoutRes, container, false)
        val imageRes = if (element.isSmallBanner()) {
            ViewIds.ivBanner
        } else {
            IdResources.banner_iv
        }
        val imageView = bannerView.findViewById<ImageView>(imageRes)
        context?.let {
            Glide.with(it)
                .load(element.image.url)
                .placeholder(DrawableIds.shape_rectangle_grey_200x60)
                .into(imageView)
        }
        imageView.setOnClickListener {
            showBanner(element, true)
            redirect(
                element.redirectType,
                element.target,
                element.title,
                element.orderby ?: ""
            )
        }
        // Only the large banner layout has a title view, and an empty title hides it.
        if (!element.isSmallBanner()) {
            val titleView = bannerView.findViewById<TextView>(IdResources.banner_title_tv)
            if (element.title.isEmpty()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = element.title
            }
        }
        container.addView(bannerView)
        container.tag = element
        // A banner that came from a one-item header carousel keeps the carrousel layout for
        // placement, so insertHeaderView finds it in homeHeader and places it among the headers.
        val layout = if (element.isHeaderResponse) "carrousel" else element.layout
        insertHeaderView(container, element.title, layout, element.positionFromResponse)
    }

    /**
     * The loader is closed in every case, but nothing is shown while a seller error is present.
     * Confirming the dialog sends ResetState.
     */
    private fun showErrorDialog(title: String, message: String, action: String? = null) {
        runOnUi {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
        Logger2.info("showError isSellerErrorPresent: $hasSellerError")
        if (!hasSellerError) {
            errorFragment = FullScreenDialogFragment.newInstance(title, message, action, object : ConfirmDialogListener {
                override fun onConfirm() {
                    viewModel.processIntent(ScreenIntent.ResetState)
                }
            })
            runOnUi {
                errorFragment?.show(childFragmentManager, null)
            }
        }
    }

    /**
     * The soft-version key is checked with isHardVersionRequired, and a positive answer shows the
     * update notice in the notification bar.
     */
    private fun checkSoftVersion() {
        if (sessionManager.isHardVersionRequired(requireContext(), remoteConfig, "android_soft_version")) {
            showUpdateAvailable()
        }
    }

    /**
     * The user's email goes along when it is known. The bank account screen is started, and the
     * view model is told it was opened.
     */
    private fun openBankAccount(user: FullUserModel?) {
        val intent = Intent()
        user?.let {
            intent.putExtra("email", it.email)
        }
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity")
        startActivity(intent)
        viewModel.processIntent(ScreenIntent.BankAccountOpenedUiIntent)
    }

    /**
     * The cart's busy flag is cleared unless the view model is refreshing. With resetSwipe, both
     * the body and the header shimmers also stop.
     */
    private fun refreshCartState(resetSwipe: Boolean = false) {
        if (!viewModel.isRefreshing()) {
            commonCart.setBusy(false)
        }
        if (resetSwipe) {
            setShimmerVisible(false)
            setHeaderShimmerVisible(false)
        }
    }

    /**
     * Opens the cart screen through cartLauncher with navigationOrigin set to fromHome. From a
     * push, auto refresh is enabled and CART_PUSH is added; sync is enabled either way. Without a
     * context, the class name is not set.
     */
    private fun openCart(fromCartPush: Boolean = false) {
        if (fromCartPush) {
            commonCart.setAutoRefresh(true)
        }
        commonCart.setSyncEnabled(true)
        val intent = Intent().apply {
            putExtra("navigationOrigin", "fromHome")
            if (fromCartPush) {
                putExtra("CART_PUSH", true)
            }
        }
        context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity")
        }
        cartLauncher.launch(intent)
    }

    /**
     * Maps every content, active or not, into a ShortcutItem, passing the active flag to the
     * mapper. It then renders a ContentCarouselView whose callback is a BodyItemCallback over this
     * element. While detached, no view is made.
     */
    private fun renderShortcuts(element: HomeBodyResponse) {
        val source = element.contents
        val items = ArrayList<ShortcutItem>()
        source.forEach {
            val imageUrl = it.image?.url
            items.add(
                ContentItemMapper.map(
                    it.title,
                    imageUrl,
                    it.redirectType,
                    it.target,
                    it.active,
                    it.orderby
                )
            )
        }
        var carousel: ContentCarouselView? = null
        context?.let {
            carousel = ContentCarouselView(it, analytics, items)
        }
        carousel?.let {
            it.render()
            it.setCallback(BodyItemCallback(element, this))
            it.tag = element
            insertHeaderView(it, element.title, element.layout, element.positionFromResponse)
        }
    }

    /**
     * Logs the error, closes the loader, and shows the categories error in the notification bar
     * with the ERROR_CART type.
     */
    private fun showCartCategoriesError() {
        val errorMessage = getString(StringResources.err_cart_categories_fail)
        analytics.logGenericError(errorMessage)
        runOnUi {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
        binding.screenNotification.showNotification(
            MessageType.ERROR_CART,
            resources.getString(StringResources.err_cart_categories_fail)
        )
        runOnUi {
            binding.screenNotification.makeVisible()
        }
    }

    /**
     * Renders a showcase only when the response has products, and adds it to cartListeners so cart
     * callbacks refresh it. Three lambdas answer per item: whether its id is in
     * collectionProducts, its quantity in cachedWidgets (or -1), and whether checkout is disabled.
     * The recommended layout sets buildProductModels' grid flag.
     */
    private fun renderProductCarousel(element: HomeBodyResponse, response: CollectionResponse?) {
        if (response != null) {
            val products = response.products
            if (!products.isNullOrEmpty()) {
                context?.let {
                    val carousel = ShowcaseView(it, analytics)
                    cartListeners.add(carousel)
                    carousel.showProducts(
                        element.target ?: "",
                        element.redirectType ?: "",
                        element.orderby ?: "",
                        element.title,
                        buildProductModels(response, element.layout == "recommended_for_you"),
                        ProductAddListener(this),
                        ProductRemoveListener(this),
                        ProductIncrementListener(this),
                        ProductDecrementListener(this),
                        ProductFavoriteListener(this),
                        ProductCheckoutListener(this),
                        getRecordsCount(response),
                        ProductCarouselCallback(carousel, response, this, element),
                        { itemId -> collectionProducts?.containsKey(itemId) ?: false },
                        { itemId -> cachedWidgets?.get(itemId)?.quantity ?: -1 },
                        { !commonCart.isCheckoutEnabled },
                        commonCart.totalAmount
                    )
                    insertHeaderView(carousel, element.title, element.layout, element.positionFromResponse)
                }
            }
        }
    }

    /**
     * Nothing shows while a seller error is present, and only one full-screen error shows at a
     * time: if the current fragment is still added, the call returns. Otherwise a new fragment
     * wraps the callback in a FullScreenCallback and is shown.
     */
    private fun showFullScreenError(
        title: String,
        explanation: String,
        action: String,
        callback: () -> Unit
    ) {
        Logger2.info("showErrorFullScreenGetCart isSellerErrorPresent: $hasSellerError")
        if (!hasSellerError) {
            if (errorFragment != null) {
                if (errorFragment!!.isAdded) return
            }
            runOnUi {
                LoadingDialogHelper.hide(loadingDialogFragment)
            }
            errorFragment = FullScreenDialogFragment.newInstance(
                title,
                explanation,
                action,
                FullScreenCallback(callback, this)
            )
            runOnUi {
                errorFragment?.let {
                    // The first show also sets loadingFlag; later shows find the flag already set.
                    if (loadingFlag.get()) {
                        it.show(childFragmentManager, null)
                    } else {
                        loadingFlag.set(true)
                        it.show(childFragmentManager, null)
                    }
                }
            }
        }
    }

    /** The address the home holds: the one its header shows (updateAddress), none before the first. */
    private val currentSelectedAddress: Address? get() = headerHomeData.address

    /**
     * The last seller answer seen by renderUiState. onResume replays it when a seller error is
     * present, and restoreUiState reads it on UiState.Resumed.
     */
    private var lastUiState: UiState? = null

    /**
     * Set by updateVisibilityFlags while the contactability answer is null. refreshPendingActions
     * then shows the contact sheet, and dismissing that sheet clears this flag through
     * setBottomSheetVisible(false).
     */
    private var pendingReload = false

    /**
     * True while the terms are not accepted. refreshPendingActions serves it with the terms dialog
     * before any other owed sheet.
     */
    private var pendingOrderUpdate = false

    /**
     * True while the privacy policy is not accepted. refreshPendingActions checks it second and
     * serves it with the policies dialog.
     */
    private var pendingCartRefresh = false

    /**
     * redirect sets it to the banner flag when it meets an unknown type, and openProductList keeps
     * it set. trackHomeScreen logs the Home screen only while it is set, then clears it.
     */
    private var homeTrackingPending = false

    private lateinit var permissionRequest: ActivityResultLauncher<Array<String>>

    private lateinit var notificationPermissionRequest: ActivityResultLauncher<Array<String>>

    @Inject
    lateinit var presenter: SpidAnalyticsLogger

    @Inject
    lateinit var cartRepository: IsCountryValidUseCase

    private val allSectionViews = mutableListOf<Triple<String, String, Int>>()

    private val visibleSectionViews = mutableListOf<Triple<String, String, Int>>()

    private val staticWidgets = mutableListOf<View>()

    private var bottomSheet: BottomSheetComponent? = null

    private fun requestLocationPermissions() {
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The location request is launched only when the fine permission is neither granted nor
        // due a rationale; in both of those other cases the distance to the selected address, when
        // the home holds one, is computed straight away.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            currentSelectedAddress?.let { getMyDistanceToAddress(it) }
        } else {
            // The grant is handled by the launcher registered in registerForLocation, which
            // updates the header's address when fine location is granted.
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun openNewsletter() {
        showContactDialog()
    }

    /**
     * Shows the orders in course. With none, all three order views hide; one order is shown
     * according to its status; several use the list component and send pending-payment events.
     */
    private fun renderOrdersInCourse(orders: List<Order>?) {
        setOrderInCourse(!orders.isNullOrEmpty())
        // A single order is handled by the branch below, which shows its own expiry dialog.
        if ((orders?.size ?: 0) > 1) handleRemovedOrders(orders.orEmpty())
        with(binding) {
            if (orders.isNullOrEmpty()) {
                ordersInCourseComponent.gone()
                orderInCourseView.gone()
                orderInfoLoading.gone()
            } else if (orders.size == 1) {
                // A single pending order shows the loading row with its number; tapping it opens
                // the order as a pending one.
                if (orders.first().status == OrderTrackingStatus.PENDING) {
                    orderInfoLoading.bindOrderNumber(orders.first().orderId) {
                        presenter.trackPendingOrderClick()
                        openOrdersActivity(orders.first().orderId, true)
                    }
                    orderInfoLoading.visible()
                    ordersInCourseComponent.gone()
                    orderInCourseView.gone()
                } else if (orders.first().status == OrderTrackingStatus.REMOVED_TIME_EXPIRATION) {
                    // A single order removed by time expiration shows the expiry dialog, which
                    // reloads the orders when acknowledged. The order views are left as they were.
                    showOrdersInCourseExpiredDialog(orders.first().orderId) {
                        viewModel.getOrdersInCourse(false)
                    }
                } else {
                    // Any other status shows the order status component, and tapping it opens the
                    // order detail.
                    openOrderStatusComponent(orders.first())
                    orderInfoLoading.gone()
                }
            } else {
                showInternalOrdersComponent(orders)
                analyzeOrdersPayments(orders)
                orderInfoLoading.gone()
            }
        }
    }

    /**
     * Logs the adult error, closes the loader, and shows the message in the notification bar.
     */
    private fun showAdultCartError() {
        val message = getString(R.string.err_cart_is_adult)
        presenter.logCartError(message)
        runOnUi {
            loadingDialogHelper.hideLoading()
        }
        binding.screenNotification.showNotification(
            MessageType.ERROR_CART,
            resources.getString(R.string.err_cart_is_adult)
        )
        runOnUi {
            binding.screenNotification.show()
        }
    }

    /**
     * The notification permission is requested at runtime only from Android 13 (TIRAMISU). On
     * older versions, or when it is already granted, nothing happens.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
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

    /**
     * Opens the location screen marked as coming from home. isUpdate asks that screen to go to
     * pick-on-point, as a /pickOnPoint URL redirect does.
     */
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
        // The redirecting flag is raised on every call and set back to false only for unrecognized
        // types; the other branches leave it set.
        mainViewModel.setRedirecting(true)

        when (typeRedirection) {
            "_collection", "_frequent", "_personalize" -> {
                // Personalize becomes recommended_for_you and frequent becomes frequent_products,
                // while a plain collection gets an empty source name. A null target opens nothing.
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
                    // The search text, the order and the banner flag are passed to navigateTo(2)
                    // in a bundle.
                    mainViewModel.setSearchFromBanner(isFromBanner)
                    val bundle = Bundle()
                    bundle.putString("searchText", target)
                    bundle.putString("orderBy", orderBy)
                    bundle.putBoolean("isFromBanner", isFromBanner)
                    navigateTo(2, bundle)
                }
            }

            "_category" -> {
                if (target != null) {
                    openProductList(target, title.orEmpty())
                }
            }

            "_product" -> {
                if (target != null) {
                    val intent = Intent()
                    intent.putExtra("productSku", target)
                    intent.putExtra("isDeeplink", isFromBanner)
                    intent.setClassName(requireContext(), ProductDetailNav.activityClassName)
                    startActivity(intent)
                }
            }

            "_bankAccount" -> {
                viewModel.processIntent(ScreenIntent.GoToBankAccount)
            }

            "_orderDetail" -> {
                viewModel.processIntent(ScreenIntent.GetOrderDetail(target.orEmpty()))
            }

            "_cart" -> {
                // With no cart yet, isFirstLoad is set, so the next loadHome opens the cart
                // instead of loading content.
                if (commonCart.cart != null) openCart(true)
                else isFirstLoad = true
            }

            "_url" -> {
                if (target != null) {
                    // URLs containing categorias or categories open a deep link with no model. A
                    // /pickOnPoint URL opens the address screen in pick-on-point mode. Any other
                    // URL asks for confirmation before leaving the app.
                    if (target.contains("categorias") || target.contains("categories")) {
                        viewModel.processIntent(ScreenIntent.OpenDeepLink(null))
                    } else if (target.contains("/pickOnPoint")) {
                        openAddressActivity(true)
                    } else {
                        openExternalLink(target)
                    }
                }
            }

            "_purchases" -> {
                viewModel.processIntent(ScreenIntent.OpenOrders)
            }

            "_offers" -> {
                navigateTo(3)
            }

            else -> {
                // Unknown or null types, such as _blank, only clear the redirecting flag and
                // record whether a banner made the request, for the home screen event.
                mainViewModel.setRedirecting(false)
                homeTrackingPending = isFromBanner
            }
        }
    }

    /**
     * Routes the deep link through redirect with an empty order and with its deep-link flag as the
     * banner flag, then asks the view model to save an empty deep link URL.
     */
    private fun handleDeeplink(payload: DeepLinkModel) {
        redirect(
            payload.redirectType,
            payload.target,
            payload.title,
            "",
            payload.isForDeeplink
        )
        viewModel.processIntent(ScreenIntent.SaveDeeplinkUrl(""))
    }

    /**
     * The link is stored before the dialog exists, so a dialog built earlier opens the latest link
     * when shown again. The dialog is built once, and later calls show it again only when it is
     * not visible. Allow dismisses the dialog and opens the link in the browser; don't-allow does
     * nothing more.
     */
    private fun openExternalLink(link: String) {
        externalLink = link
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
                    onSearchSubmitted(externalLink)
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

    /**
     * Replays the last seller answer. Success opens search, passing whether a store is selected.
     * Forced-close and exclusion-zone open search, hide it, and put the header in its error state.
     * Idle and general errors go to onSellerError, and closed opens search with both flags set.
     */
    private fun restoreUiState() {
        val uiState = lastUiState
        if (uiState != null) {
            var errorMessage = ""
            when (uiState) {
                is SellerSuccess -> {
                    errorMessage = ""
                    val hasStore = mainViewModel.selectedStore != null
                    onSearchOpen(hasStore)
                }

                is SellerForcedCloseUiState -> {
                    errorMessage =
                        uiState.seller.message ?: resources.getString(
                            R.string.seller_contingency_error
                        )
                    onSearchOpen()
                    hideSearchState()
                    cartView.allowErrorState()
                }

                is SellerIdle -> {
                    errorMessage = ""
                    onSellerError(uiState)
                }

                is SellerExclusionZoneUiState -> {
                    errorMessage =
                        uiState.seller.message ?: resources.getString(
                            R.string.seller_high_demand_error
                        )
                    onSearchOpen()
                    hideSearchState()
                    cartView.allowErrorState()
                }

                is SellerError -> {
                    onSellerError(uiState)
                }

                is SellerClosedUiState -> {
                    errorMessage =
                        uiState.seller.message ?: resources.getString(
                            R.string.seller_closed_with_windows_error
                        )
                    onSearchOpen(true, true)
                }

                else -> {}
            }

            // Only forced-close, exclusion-zone and closed set a message (the seller's own or a
            // default string), so success and idle leave the header error as it was.
            if (errorMessage.isNotEmpty()) {
                deliveryStateView?.showError(errorMessage)
            }
        }
    }

    private fun setHeaderShimmerVisible(visible: Boolean = true) {
        runOnUi {
            binding.shimmerHeader.apply {
                if (visible) {
                    showShimmer(true)
                    this.visible()
                } else {
                    stopShimmer()
                    hideShimmer()
                    this.gone()
                }
            }
        }
    }

    /**
     * Clears the section lists and the body views, hides the general seller error, and shows the
     * header shimmer and loading label. The notification bar is hidden unless the view model is
     * ready.
     */
    private fun resetContent() {
        allSectionViews.clear()
        visibleSectionViews.clear()
        staticWidgets.clear()
        binding.sellerGeneralErrorLy.root.isVisible = false
        binding.containerBody.removeAllViews()
        setHeaderShimmerVisible()
        setHeaderLoading(true)

        if (!viewModel.isReady()) {
            binding.screenNotification.hide()
        }
    }

    // C6a: members the first half of this class calls that no file held

    private fun setupLoadingDialog(): LoadingDialogFragment = loadingDialogFragment

    /**
     * Uses the same cast as injectDependencies, so the application context must implement
     * ComponentProvider.
     */
    override fun getComponent(): AppComponent =
        (requireContext().applicationContext as ComponentProvider).getComponent()

    /** The home header's state view reports its label, address and errors through [listener]. */
    private fun setProductFormListener(listener: OrderStateView) {
        deliveryStateView = listener
    }

    private fun setupViews() = initViews()

    /**
     * setLoading on the header listener sets the label's visibility flag.
     */
    private fun setHeaderLoading(isLoading: Boolean) {
        deliveryStateView?.setLoading(isLoading)
    }

    /** The header balancer reported an error: it is shown to the user. */
    private fun actionIconBalancerError(message: String) {
        showMessage(message)
    }

    /** An order detail closed with a change: the orders in course are loaded again. */
    private fun onOrderDetailResult() {
        viewModel.getOrdersInCourse(false)
    }

    /**
     * A page change logs a promotion view for the selected item; a position outside the list is
     * ignored.
     */
    private fun onCarouselPageChanged(items: List<CarouselItem>, model: HomeHeaderResponse, position: Int) {
        val item = items.getOrNull(position) ?: return
        trackBannerClick(
            model.layout,
            item.title,
            item.imageUrl,
            resolveLayoutPosition(model.layout, model.title, model.positionFromResponse),
            position,
            item.redirectType,
            item.target
        )
    }

    private fun acceptPolicies() {
        viewModel.processIntent(ScreenIntent.AcceptPrivacyPolicies)
    }

    /** The user closed the policies update without accepting: it is asked again on the next load. */
    private fun declinePolicies() {
        policiesDialog?.dismiss()
        policiesDialog = null
    }

    // Set when the first full-screen error is shown, see showFullScreenError.
    private val loadingFlag = AtomicBoolean(false)


    /** The cart cannot take products now: the add ends without a message. */
    private fun onCartUnavailable() {
        runOnUi { loadingDialogHelper.hide() }
    }

    /** Draws the showcases again from the cart, so a product the cart refused is no longer shown as selected. */
    private fun clearSelect(itemId: String) {
        Logger2.info("clearSelect $itemId")
        cartListeners.forEach { it.refresh() }
    }

    /** A section's "see all" opens the section's content as a redirect of that type. */
    private fun openSection(redirectType: String, target: String, title: String, orderBy: String) {
        redirect(redirectType, target, title, orderBy)
    }

    /** The store serving the address is looked up again; the cart and the home follow that store. */
    private fun applyAddressToCart() {
        viewModel.processIntent(ScreenIntent.GetSeller)
    }

    /** The terms dialog closed: the next terms check may show it again. */
    private fun resetTermsState() {
        pendingJob = null
    }

    private fun showLoaders() {
        setShimmerVisible(true)
        setHeaderShimmerVisible(true)
    }

    private fun clearHomeState() {
        setShimmerVisible(false)
        setHeaderShimmerVisible(false)
        binding.swipeToRefresh.isRefreshing = false
    }

    private fun homeTrackingData(url: String, title: String, orderby: String, layout: String) {
        analytics.logSelectItem(layout, title, url, orderby)
    }

    /** The user allowed leaving the app for an external link: it opens in the browser. */
    private fun onSearchSubmitted(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The navigation menu's state the home shares: whether a redirect is running, and the selected store. */
    private val mainViewModel: HomeHostViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeHostViewModel::class.java)
    }


    private fun setupObservers() {
        observeUiState()
        observeCartCount()
    }

    private fun setupListeners() {
        setupRefreshListeners()
        setupScrollListener()
    }


    /**
     * Injection runs here, before onCreate, because onCreate and everything after it read injected
     * fields such as loadingDialogFragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    // C6a: end of added members

    private fun refreshHeaderAndContent() {
        // Clears the body first, then initializes the cart.
        resetContent()
        checkCartState()
    }

    private fun dismissBottomSheetSelectedAddress() {
        bottomSheet?.dismiss()
    }

    /**
     * Shows at most one owed sheet per call, in the order terms, privacy policy, contact
     * preferences. Each sheet's dismissal calls back here, so the next owed sheet follows. The
     * null checks in each builder stop a sheet that is already built from being shown twice.
     */
    private fun refreshPendingActions() {
        when {
            pendingOrderUpdate -> showTermsDialog()
            pendingCartRefresh -> setupPoliciesDialog()
            pendingReload -> showContactDialog()
        }
    }

    // Drops cached entries whose expiration time has passed
    private fun flushCachedResources() {
        // Compares each entry's expiry time with the current time; for example, an entry expiring
        // at 13,000 ms is removed at 13,500 ms. The showcases are refreshed only if something was
        // removed from either map.
        val now = Date()

        val keysToRemoveWidgets = cachedWidgets?.filterValues { now.time > it.time }?.keys
        keysToRemoveWidgets?.forEach { cachedWidgets?.remove(it) }

        val keysToRemoveProducts = collectionProducts?.filterValues { now.time > it.time }?.keys
        keysToRemoveProducts?.forEach { collectionProducts?.remove(it) }

        if (!keysToRemoveWidgets.isNullOrEmpty() || !keysToRemoveProducts.isNullOrEmpty()) {
            cartListeners.forEach { it.refresh() }
        }
    }

    /**
     * Opens the order detail with the order id, the pending flag and isFromHome. It is launched
     * through cartLauncher, and only while the fragment is attached.
     */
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
            cartLauncher.launch(intent)
        }
    }

    /**
     * Built once by showNoInternetPopup and reused; clearResources drops it in onDestroy.
     */
    var noInternetDialog: NoInternetDialogFragment? = null

    /** Dialog used to show the birth date popup */
    private lateinit var dialogDate: BirthDateDialog

    /**
     * Set from UiState.GetBirthdateLocalSave. showBirthDatePopup reads it, and reading it before
     * that state has arrived throws.
     */
    private lateinit var getSavedBirthdateState: String

    private var cartPending = false

    private var showDeliveryHeader = false

    private var showBanner = false

    private var showPromo = false

    /**
     * Registered in registerForLocation during onCreate; its result updates the header address.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>

    /** The header's address line: the header's listener (observeState). */
    private val addressHeader: OrderStateView? get() = deliveryStateView

    private var headerController = HomeHeaderController()

    private var isSearchOpen = false

    /**
     * Registers ordersReceiver for the orders-reload action on resume and unregisters it on pause.
     * The calls must alternate, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerForOrders(register: Boolean) {
        if (register) {
            requireActivity().registerReceiverCompat(
                ordersReceiver,
                IntentFilter("com.norvilio.reg.spid35app.action.ORDERS_HOME_RELOAD")
            )
        } else {
            requireActivity().unregisterReceiver(ordersReceiver)
        }
    }

    /**
     * Asks for age confirmation. On accept, the choice is logged, the dialog closes, the loader
     * shows, and addProductToCart runs in an IO coroutine, which is why that method's UI work goes
     * through runOnUi. On reject, only the logging and the dismissal happen.
     */
    private fun showAgeConfirmationDialog(model: ProductModel, storeId: String) {

        val title = resources.getString(R.string.dialog_is_adult_title)
        val body = resources.getString(R.string.dialog_is_adult_body)
        val negativeButton = resources.getString(R.string.dialog_is_adult_botton)

        AdultConfirmationDialog.newInstance(
            title,
            body,
            negativeButton,
        ) { fragment, isAdult ->
            if (isAdult) {
                analytics.trackAdultAccepted()
                fragment.dismiss()

                runOnUi {
                    LoadingDialogHelper.show(loadingDialogFragment, childFragmentManager)
                }

                lifecycleScope.launch(Dispatchers.IO) {
                    addProductToCart(model, storeId)
                }

            } else {
                analytics.trackAdultRejected()
                fragment.dismiss()
            }
        }.show(childFragmentManager)
    }

    /**
     * Updates the cart badge only while a session is active.
     */
    private fun refreshCart() {
        if (mainListener().hasActiveSession()) {
            runOnUi {
                updateToolbar()
            }
        }
    }

    /**
     * Marks the view model's collection state, passes the collection id, title, order, deep-link
     * flag and layout type, and opens the collection screen with a fade transition.
     */
    private fun openCollection(
        collectionId: String?,
        fragmentTitle: String?,
        orderBy: String?,
        isDeeplink: Boolean = false,
        layoutType: String = ""
    ) {
        viewModel.collectionState.setValue(HomeNavigationState.Collection)
        val intent = Intent()
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("fragmentTitle", fragmentTitle)
        intent.putExtra("orderBy", orderBy)
        intent.putExtra("isDeeplink", isDeeplink)
        intent.putExtra("layoutType", layoutType)
        intent.setClassName(requireContext(), COLLECTION_ACTIVITY)
        cartLauncher.launch(intent)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Registers the notification permission launcher, whose result is not acted on. It must run
     * during creation, which registerLaunchers in onCreate ensures.
     */
    private fun launchActivityForPermissions() {

        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->

        }
    }

    /**
     * The dialog is built once. Its button shows the loader and starts recheckConnection in a
     * coroutine. Later calls show the same dialog again, but only if it is not already showing.
     */
    private fun showNoInternetPopup() {
        if (noInternetDialog == null) {
            runOnUi { loader.hide() }

            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        runOnUi {
                            LoadingDialogHelper.show(loadingDialogFragment, childFragmentManager)
                        }

                        lifecycleScope.launch {
                            recheckConnection()
                        }
                    }
                }
            )
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        } else {
            if (!noInternetDialog!!.isShowing()) runOnUi { noInternetDialog?.show(childFragmentManager) }
        }
    }

    /**
     * Only a fine-location grant updates the header with the held address; a coarse-only grant or
     * a denial does nothing.
     */
    private fun registerForLocation() {
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
                if (permissionsMap[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    selectAddress(currentSelectedAddress)
                }
            }
    }

    /**
     * With several orders, the single-order view hides and the list component shows them; tapping
     * the list opens the orders screen.
     */
    private fun showInternalOrdersComponent(orders: List<Order>) {
        binding.orderInCourseView.gone()
        binding.ordersInCourseComponent.visible()
        binding.ordersInCourseComponent.setupView(orders.toMutableList())
        binding.ordersInCourseComponent.setListener { openOrders() }
    }

    /**
     * Logs the Home screen only when a banner navigation left homeTrackingPending set. The flag is
     * cleared either way, so one navigation is logged at most once.
     */
    private fun trackHomeScreen(eventValue: Boolean) {
        if (homeTrackingPending) {
            analytics.trackScreen("Home", eventValue)
        }

        homeTrackingPending = false
    }

    /**
     * Loads home only when no session is active.
     */
    private fun loadHomeIfNeeded() {
        if (!mainListener().hasActiveSession()) {
            loadHome()
        }
    }

    /**
     * Calls navigateTo(2) with a bundle holding only a null orderBy.
     */
    private fun openDefaultCollection() {
        val bundle = Bundle()
        bundle.putString("orderBy", null)
        navigateTo(2, bundle)
    }

    /**
     * Observer of cartCount: it sets the badge to the given count, clears the cart's busy state
     * through refreshCartState unless the view model is refreshing, and broadcasts the cart state.
     */
    private fun showProgress(shoppingListSize: Int) {
        binding.headerHome.cartIcon.setCount(shoppingListSize)
        refreshHeader()
        refreshCartBadge()
    }

    /**
     * With one order, the list component hides and the status view binds the order; a tap logs the
     * click and opens its detail.
     */
    private fun openOrderStatusComponent(order: Order) {
        binding.ordersInCourseComponent.gone()
        binding.orderInCourseView.visible()
        binding.orderInCourseView.bindOrder(order) {
            analytics.trackOrderInCourseClick()
            openOrderDetail(order.orderId)
        }
    }

    /**
     * Each order flagged as analytics-pending sends a TrackPendingOrder event with its id.
     */
    private fun analyzeOrdersPayments(orders: List<Order>) {
        orders.forEach {
            if (it.isAnAnalyticsPendingOrder) {
                viewModel.onEvent(HomeEvent.TrackPendingOrder(it.orderId))
            }
        }
    }

    /**
     * A null category opens the categories list. Otherwise the all-categories flag is stored, and
     * the product list gets a Category whose first argument is whether the id contains a slash,
     * with no children. navigateTo(1) follows in both cases.
     */
    private fun goToProductList(categoryId: String?, categoryName: String, isFromAllCategoryContainer: Boolean = false) {
        if (categoryId == null) mainListener().navigateToProductList(
            ProductListArgs(categoryName, fromHome = true, listType = ListType.CATEGORIES_LIST)
        )
        else {
            mainListener().setFromAllCategories(isFromAllCategoryContainer)
            mainListener().navigateToProductList(
                ProductListArgs(
                    categoryName,
                    Category(
                        categoryId.contains("/"),
                        categoryId,
                        children = arrayListOf()
                    ),
                    true,
                    listType = ListType.PRODUCTS_LIST
                )
            )
        }
        navigateTo(1)
    }

    /**
     * Shows the update notice; tapping its text logs the tap and opens the store listing.
     */
    private fun showUpdateAvailable() {
        loader.hide()

        binding.screenNotification.showNotification(MessageType.UPDATE, "")
        binding.screenNotification.setDescriptionFromResource(R.string.update_soft_version_notification)
        binding.screenNotification.setTextCallback(object : TextClickListener {
            override fun onTextClick() {
                analytics.trackUpdateClick()
                openAppUpdate()
            }
        })

        runOnUi {
            binding.screenNotification.show()
        }
    }

    /**
     * Shown only when no birth date is known and the feature flag is on. The dialog starts from
     * the saved state and sends the chosen date back as SaveBirthDate, and renderUiState dismisses
     * it when the save result arrives.
     */
    private fun showBirthDatePopup(birthDate: String?) {
        if (birthDate.isNullOrEmpty() && birthDateFeature.isEnabled()) {
            val savedState = getSavedBirthdateState

            val title = getString(R.string.birth_date_popup_title)
            val message = getString(R.string.birth_date_popup_message)
            val button = getString(R.string.birth_date_popup_button)

            dialogDate = BirthDateDialog.newInstance(savedState, title, message, button) {
                viewModel.onEvent(HomeEvent.SaveBirthDate(it.selectedDate(), it))
            }

            runOnUi {
                dialogDate.show(childFragmentManager)
            }
        }
    }

    /**
     * Enters search mode. It collapses the header, turns off pull-to-refresh, shows the search
     * views and body, hides the Compose header and the promos, and focuses and clears the query.
     * openQr sets cartPending, which sendPendingOrderForm needs, and openCart sets isNavigating,
     * which the delivery-window observer reads.
     */
    private fun onSearchOpen(openQr: Boolean = false, openCart: Boolean = false) {
        headerController.collapse()
        isNavigating = openCart

        ui(true)

        cartPending = openQr
        trackHomeScreen(true)

        binding.searchView.visible()
        binding.searchView2.visible()

        binding.searchProductHint.visible()

        binding.timeAndOrder.visibility = View.GONE
        binding.promosTitleTv.visibility = View.GONE

        binding.headerHome.titleContainer.isVisible = false

        binding.containerBody.visible()

        isSearchOpen = true
        refreshHeader()
        showSearchContent(true)
        setupSearchFocus()

        viewModel.setHeaderExpanded(false)
        clearSearch()
    }

    /**
     * Works out the header, banner and promotions flags. For example, with search closed, the
     * banner not hidden and promotions null, the delivery header shows. The banner shows if any of
     * the three feature flags is on, and promotions show when their own flag is on. A non-null
     * displayPromotions hides promotions.
     */
    private fun setVisibilities(searchOpened: Boolean, hideBanner: Boolean, displayPromotions: Boolean?) {
        showDeliveryHeader = !searchOpened

        showBanner = (bannerFeature.isEnabled() || birthDateFeature.isEnabled() || promotionsFeature.isEnabled()) && !hideBanner

        showPromo = promotionsFeature.isEnabled() && displayPromotions == null

        applyVisibilities()
    }

    /**
     * Returning from similar products should not reload the cart. The product id, the first- and
     * second-level categories and the similar layout go to the collection screen.
     */
    private fun goToSimilarsProductList(product: ProductModel) {
        mainListener().setSkipReload(true)
        analytics.trackOrigin("PLP")
        val intent = Intent()
        intent.apply {
            putExtra (SIMILAR_PRODUCTS_ID, product.itemId)
            putExtra (SIMILAR_PRODUCTS_CATEGORY, product.firstLevelCategoryId)
            putExtra (SIMILAR_PRODUCTS_SUB_CATEGORY, product.secondLevelCategoryId)
            putExtra (SIMILAR_PRODUCTS_LAYOUT_TYPE, SIMILAR_PRODUCTS_LAYOUT)
        }

        intent.setClassName(requireContext(), COLLECTION_ACTIVITY)
        cartLauncher.launch(intent)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** Drops items without an image and, unless loaded from cache, pick-on-point redirect items */
    private fun getVisibleContent(response: HomeHeaderResponse) : List<ContentResponseXX> {
        return response.contents.filterNot {
            (it.shouldRedirectPickOnPointViaUrl() && !isFromCache) || it.image.url.isNullOrEmpty()
        }
    }

    /**
     * Opens the terms screen for the given kind, terms or privacy, and skips the cart reload on
     * return.
     */
    private fun openTc(tcType: String) {
        mainListener().setSkipReload(true)

        val intent = Intent().apply {
            putExtra(TC_ACTIVITY_EXTRA, tcType)
        }
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.terms.TermsAndConsActivity")
        startActivity(intent)
    }

    /**
     * Reloads the cart and forces a new home content request.
     */
    private fun reloadHome() {
        mainListener().reloadHome(true, true)
    }

    /**
     * Leaves search: logs the Home screen if owed, sets the header's error flag visible, and hides
     * the Compose header.
     */
    private fun offSearchOpen() {
        trackHomeScreen(false)
        addressHeader?.setVisible(true)

        binding.timeAndOrder.visibility = View.GONE
    }

    /**
     * Pick-on-point addresses use the beach icon; all others use the location icon.
     */
    private fun updateAddress(savedAddress: Address) {
        addressHeader?.setAddress(
            savedAddress,
            if (savedAddress.isPickOnPoint) R.drawable.ic_beach_spot
            else R.drawable.ic_location_cherry
        )
    }

    @Inject
    lateinit var analyticsTracker2: AnalyticsTracker

    private val ordersReceiver2 = HomeOrdersReceiverBroadcast()

    /**
     * Body section triples of (title, layout, position), kept sorted by position. Their views
     * follow every matched header in containerBody.
     */
    private val pendingSections = mutableListOf<Triple<String, String, Int>>()

    /**
     * Set to true by onSellerError and on every onResume; restoreHeaderState hands it to
     * setInCourse.
     */
    private var hasCoverageError = false

    /**
     * Attaches every view model observer to the view's lifecycle; it is reached from observeState
     * in onViewCreated.
     */
    private fun observeUiState() {
        viewModel.getUiState().observe(viewLifecycleOwner) { uiState ->
            renderUiStates(uiState)
        }

        viewModel.getOrdersLive().observe(viewLifecycleOwner) { orders ->
            receiveOrdersInCourse(orders)
        }

        viewModel.bodyResultLive.observe(viewLifecycleOwner) { resultMap ->
            onBodyElementObserved(resultMap)
        }

        // When loadingLive becomes true, the spinner stops and, after the next layout pass, every
        // body child is checked for an impression. trackViewVisibility itself also returns early
        // while the value is false.
        viewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.swipeToRefresh.isRefreshing = false
                binding.containerBody.post {
                    getHeaderViews().forEach { trackViewVisibility(it) }
                }
            }
        }

        viewModel.getDeepLinkLive().observe(viewLifecycleOwner) { deepLinkModel ->
            if (deepLinkModel != null) {
                handleDeepLink(deepLinkModel)
            }
        }

        // A null address id resets the cart and marks save-for-later; an empty one resets it and
        // enables pickup. In both cases, isNavigating picks between hiding the window and
        // reloading the cart. Otherwise both other values must be present, since !! throws on
        // null.
        viewModel.getDeliveryWindowsLive().observe(viewLifecycleOwner) { (addressId, deliveryAddressId, deliveryWindow) ->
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
                updateDeliveryWindow(addressId, deliveryAddressId!!, deliveryWindow!!)
            }
        }

        // Evaluated once, when the observers attach: the answer is watched only if
        // isChileCurrentCountry.isPending() was true at that moment. A true answer shows the next
        // owed sheet if the user data has loaded, then stores false.
        if (getIsChileCurrentCountry().value) {
            getViewModel().shouldShowCountriesLiveLive.observe(viewLifecycleOwner) { shouldShow ->
                if (shouldShow) {
                    if (isLoaded()) {
                        onTermsDismissed()
                    }
                    viewModel.processIntent(ScreenIntent.SaveShouldShowOnboarding(false))
                }
            }
        }

        // The onboarding answer forces a new home request.
        viewModel.getShowOnboardingLive().observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                refreshHome()
            }
        }
    }

    /**
     * Selects the window in the cart, passing the delivery address id first, then the selected
     * one, plus the formatted date and time. The cart summary is updated only when it exists, is
     * not showing its icon, and the window has both a start and an end date.
     */
    private fun updateDeliveryWindow(selectedAddressId: String, deliveryAddressId: String, deliveryWindow: DeliveryWindowModel) {
        getCartManager().selectDeliveryWindow(
            deliveryAddressId,
            selectedAddressId,
            formatDeliveryDate(deliveryWindow.startDateUtc ?: ""),
            deliveryWindow.formattedTimeWindow,
            deliveryWindow
        )

        val activeCart = getCartManager().getCartSummary()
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

    /**
     * Tells the bottom navigation to update, through a CART_STATE_CHANGED_EVENT broadcast with the
     * updateBottomNav extra.
     */
    private fun sendCartStateChangedBroadcast() {
        val intent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
            putExtra("com.norvilio.reg.spid35app.extra.updateBottomNav", true)
        }
        requireContext().sendBroadcast(intent)
    }

    /**
     * Closes the contact sheet and the loader on UiState.Completed.
     */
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

    /**
     * Reads the unit count and writes it to getSelectedTab, and the speed mode the view model
     * derives from it. It then clears the cart's busy state unless the view model is refreshing,
     * and refreshes all showcases.
     */
    private fun refreshCartAndNotify() {
        val productCount = getCartManager().getUnitCount()
        viewModel.getSelectedTab().value = productCount
        viewModel.getSpeedMode().value = viewModel.getSpeedForCount(productCount)

        refreshHeader()

        runOnUi { getCartListeners().forEach(ShowcaseView::refresh) }
    }

    /**
     * Reads android_configByCountry from the remote config, parses it as ConfigsByCountry, and
     * stores it. Any failure, such as bad JSON or a failed cast, is logged and the stored settings
     * are left as they were.
     */
    private fun loadCountryAvailability() {
        try {
            val config = remoteConfig.getString("android_configByCountry")

            val type = object : TypeToken<ConfigsByCountry>() {}.type
            val configs = JsonUtils.fromJson<ConfigsByCountry>(config, type) as ConfigsByCountry

            getSaveDataCancelOrderUseCase().execute(configs)
        } catch (e : Exception) {
            Logger2.logger.error(
                e, "checkAvailabilityByCountry: bad parsing of remote config"
            )
        }
    }

    /**
     * On UiState.Cancelled, dismisses and forgets the terms dialog and closes the loader.
     */
    private fun cancelPendingJob() {
        pendingJob?.dismiss()
        pendingJob = null
        LoadingDialogHelper.dismiss(getLoadingDialogFragment())
    }

    /**
     * Posted to containerBody, so the check runs after the next layout, once the view has its
     * position.
     */
    private fun scheduleVisibilityCheck(view: View) {
        binding.containerBody.post { trackViewVisibility(view) }
    }

    private fun restoreHeaderState() {
        setInCourse(hasCoverageError)
    }

    /**
     * Pairs each body element with its target, or an empty string, and hands the pairs to the view
     * model. Each element comes back through bodyResultLive, possibly with its collection, and
     * onHomeLoaded renders it. A missing response emits an empty list.
     */
    private fun buildHomeBodyList() {
        dismissLoadingDialog(getLoadingDialogFragment())

        val bodyElements = homeResponse?.content?.homeBody?.map { element ->
            element to (element.target ?: "")
        } ?: emptyList()

        viewModel.processIntent(ScreenIntent.EmitBodyElements(bodyElements))
    }

    private fun cancelScheduledJob() {
        scheduledJob?.dismiss()
        scheduledJob = null
        LoadingDialogHelper.dismiss(getLoadingDialogFragment())
    }

    /**
     * Shows an expiry dialog for each order removed by time expiration, and each dialog reloads
     * the orders when acknowledged.
     */
    private fun handleRemovedOrders(orders: List<Order>) {
        val removedOrders = orders.filter { it.status == OrderTrackingStatus.REMOVED_TIME_EXPIRATION }
        for (order in removedOrders) {
            showOrdersInCourseExpiredDialog(order.orderId) {
                viewModel.getOrdersInCourse(false)
            }
        }
    }

    // Position among the matched headers (only when hasGallery), else among the pending sections after them.
    private fun indexOfHomeItem(collectionId: String, subSection: String, offset: Int, hasGallery: Boolean): Int {
        // Example with matched headers [(A, carrousel, 1), (B, shortcuts, 3)] and pending [(C,
        // banner, 2), (D, showcase, 5)]. A with hasGallery true gives 0, and D gives 1 + 2 = 3. A
        // with hasGallery false is not among the pending sections, so it gives -1.
        val pool = if (hasGallery) matchedHeaders else emptyList()
        pool.forEachIndexed { index, triple ->
            if (triple.first == subSection && triple.second == collectionId && triple.third == offset) return index
        }
        val idx = pendingSections.indexOfFirst { it.first == subSection && it.second == collectionId && it.third == offset }
        return if (idx != -1) idx + matchedHeaders.size else -1
    }

    /**
     * When add is true, the coupon flag is set, the product is added with its section label, and
     * the showcases refresh. The loader closes either way.
     */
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
            runOnUi { getCartListeners().forEach(ShowcaseView::refresh) }
        }
        runOnUi { LoadingDialogHelper.dismiss(getLoadingDialogFragment()) }
    }

    /**
     * Logs a view's impression the first time any part of it is on screen. It returns when
     * loadingLive is false, while null lets it through. Body elements log once through
     * shouldNotifyAnalytics and carousel models once through pendingImpression. Collections go to
     * trackProductImpressions, whose per-product flags stop repeats.
     */
    private fun trackViewVisibility(targetView: View, rect: Rect? = null) {
        if (viewModel.loadingLive.value == false) return
        val scrollBounds = rect ?: Rect().also { binding.nestedScrollView.getHitRect(it) }

        if (targetView.getLocalVisibleRect(scrollBounds)) {
            when (val tag = targetView.tag) {
                is HomeBodyResponse -> {
                    if (tag.shouldNotifyAnalytics) {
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

        /**
         * Created in initCartObservers around remoteConfig2Timer. It is started on every onResume
         * and when unavailable items are cached, so it must exist before onResume.
         */
        private lateinit var cartRetryHelper: CartRetryHelper

    /**
     * For each cart message whose code contains itemQuantityNotAvailable and that carries an EAN,
     * every item with that EAN is recorded in cachedWidgets. The record holds its quantity and an
     * expiry of now plus 3000 ms, and the item is removed from collectionProducts. With entries
     * present, the retry helper starts if idle, and the same cart is returned.
     */
    private fun handleUnavailableItems(cart: CartModel): CartModel {

        val current = Date()

        cart.messages?.forEach {
            if(it.code?.contains("itemQuantityNotAvailable") == true) {
                val ean = it.fields?.ean
                if (ean != null) {
                    cart.items?.forEachIndexed { position, item ->
                        if(item.ean == ean) {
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

        if ((cachedWidgets?.isNotEmpty() == true) && !cartRetryHelper.isActive()) {
            cartRetryHelper.start()
        }

        return cart

    }

    /**
     * Builds the contact preferences sheet once. Opting out sends UpdateUser(false, true), and
     * opting in sends the checkbox value with false. Reload reloads home. Dismissal forgets the
     * sheet, marks it no longer owed, and shows the next owed sheet.
     */
    private fun showContactDialog() {
        if (bottomSheet == null) {
            bottomSheet = BottomSheetComponent.newInstance().apply {
                setListener(object : BottomSheetComponent.Listener {

                    override fun onOptOut() {
                        viewModel.processIntent(
                                ScreenIntent.UpdateUser(
                                        false,
                                        true
                                )
                        )
                    }

                    override fun onOptIn(isChecked: Boolean) {
                        viewModel.processIntent(
                                ScreenIntent.UpdateUser(
                                        isChecked,
                                        false
                                )
                        )
                    }

                    override fun onReload() {
                        reloadHomeStatic()
                    }

                    override fun onDismiss() {
                        bottomSheet = null
                        setBottomSheetVisible(false)
                        onTermsDismissed()
                    }
                })
            }
            runOnUi {
                bottomSheet?.show(childFragmentManager, "contactability")
            }
        }
    }

    /**
     * Requests delivery windows for the pending order form. This happens only when scheduling
     * applies to the country or isChileCurrentCountry.isPending() is true, cartPending is set, and
     * the cart has an order form id. cartPending is cleared only after the request is sent.
     */
    private fun sendPendingOrderForm() {

        val showSchedule = shouldShowScheduling() || isChileCurrentCountry.isPending()

        if(!showSchedule) return

        if (cartPending) {

            val manager = commonCart
            val cart = manager.getCart2()

            cart?.let { safeCart ->

                safeCart.orderFormId?.let { orderFormId ->

                    val items = safeCart.items ?: emptyList()
                    val window = manager.getSelectedWindow()

                    viewModel.processIntent(ScreenIntent.GetDeliveryWindows(orderFormId, items, window, remoteConfig))

                    cartPending = false

                }

            }

        }

    }

    /**
     * Runs once per body element from bodyResultLive. Without a seller error, the cart's busy
     * state is cleared and the shimmers stop; then the element renders. The first element after
     * loadHome stops the performance trace.
     */
    private fun onHomeLoaded(data: Pair<HomeBodyResponse, CollectionResponse?>) {

        if (!hasSellerError) {
            refreshCartState(true)
        }

        renderBodyItem(data.first, data.second)

        if (homeTraceStarted) {
            pagingAdapter.stopTrace()
            homeTraceStarted = !homeTraceStarted
        }

    }

    /**
     * Logs a banner with layout carrousel for header-origin banners, huincha for small ones, and
     * its own layout otherwise, with the position taken from the header or the body lists and slot
     * 0. isVisible is passed as the select flag, so true logs a click.
     */
    private fun showBanner(banner: HomeBodyResponse, isVisible: Boolean = false) {
        trackBannerClick(
                if (banner.isHeaderResponse) "carrousel" else if (banner.isSmallBanner()) "huincha" else banner.layout,
                banner.title,
                banner.image.url,
                if (banner.isHeaderResponse) resolveLayoutPosition("carrousel", banner.title, banner.positionFromResponse) else resolvePosition(banner),
                0,
                banner.redirectType,
                banner.target,
                isVisible
        )
    }

    /**
     * Logs the cart-limit error and shows the auto-dismissing full-cart view.
     */
    private fun showCartLimitError() {
        analytics.logGenericError(getString(StringResources.cart_error_cartlimit))
        runOnUi {
            loadingDialogFragment.hide()
            binding.dacFullCart.showWithAutoDismiss()
        }
    }

    /**
     * Clears the header label, switches the header to its error state, and hides the search.
     */
    private fun resetHeader() {
        deliveryStateView?.setText(SpannableString(""))
        cartView.allowErrorState()
        hideSearchState()
    }

    /**
     * The cartEnable extra tells receivers whether the cart is usable. It is true on resume and
     * after home loads, and false on pause and on seller errors.
     */
    private fun broadcastCartState(cartEnable: Boolean) {
        val cartStateIntent = Intent()
        cartStateIntent.action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
        cartStateIntent.putExtra("com.norvilio.reg.spid35app.extra.cartEnable", cartEnable)
        requireContext().sendBroadcast(cartStateIntent)
    }

    /**
     * The header error shows the closed-with-windows message, with the label's loading flag off.
     */
    private fun showSellerClosedWithWindows() {
        deliveryStateView?.setText(SpannableString(""))
        val errorMsg = resources.getString(StringResources.seller_closed_with_windows_error)
        cartView.allowErrorState()
        hideSearchState()
        deliveryStateView?.showError(errorMsg)
        deliveryStateView?.setLoading(false)
    }

    /**
     * Logs banner views and clicks while loadingLive is not false. A click is not logged for a
     * blank redirect, for _blank, or for a /pickOnPoint URL. The creative id is the URL's last
     * path segment ("a/b/c.jpg" gives "c.jpg"), and the slot text reads "Posición: 2 - Slot: 0"
     * for position 2, slot 0.
     */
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
        if(viewModel.loadingLive.value == false) return
        if(onSelect) {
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

    /**
     * Body-only lookup: the position among the pending sections, counted after every matched
     * header.
     */
    private fun resolvePosition(item: HomeBodyResponse): Int {
        return indexOfHomeItem(item.layout, item.title, item.positionFromResponse, false)
    }

    /**
     * Turns off pickup and save-for-later, selects the window, and shows its label.
     */
    private fun applyDeliveryWindow(orderFormId: String, message: String, windowModel: DeliveryWindowModel) {
        val manager = commonCart
        manager.setPickupEnabled(false)
        manager.setSaveForLater(false)
        updateDeliveryWindow(orderFormId, message, windowModel)
        showDeliveryWindow()
    }

    /**
     * Header lookup: the matched headers first, then the pending sections.
     */
    private fun resolveLayoutPosition(layout: String, title: String, positionFromResponse: Int): Int {
        return indexOfHomeItem(layout, title, positionFromResponse, true)
    }

    /**
     * Puts home in its seller-error state. The loader closes, the coverage and seller error flags
     * are set, and the header is switched to its error state. An attached error fragment closes,
     * the spinner and shimmers stop, receivers get cartEnable false, the cart is enabled, and the
     * header title tap is disabled. The error layout depends on the state; the message goes to the
     * header and both error texts, and the search views hide.
     */
    private fun onSellerError(error: UiState?) {

        Logger.log("onSellerError $error")

            runOnUi { loadingDialogFragment.hide() }

        hasCoverageError = true

        cartView.clearStateFlags()
        cartView.allowErrorState()

        hasSellerError = true

        // fragmentAttached records whether the error fragment had a parent; the fragment is closed
        // only in that case.
        if (errorFragment?.parentFragment == null) {
            fragmentAttached.set(false)
        } else {
            fragmentAttached.set(true)
            errorFragment?.close()
        }

        binding.sellerErrorLy.rootView.visibility = View.GONE
        binding.swipeToRefresh.isRefreshing = false

        refreshCartState(true)

        broadcastCartState(false)

        trackHomeScreen(false)

        deliveryStateView?.setVisible(false)

        commonCart.setCartEnabled(true)

        binding.headerHome.titleContainer.isClickable = false

        val errorMsg = when (error) {
            is CoverageErrorState -> {
                // For a coverage error, the address is logged as coverage-unavailable, and any
                // exception there is printed and ignored so that the error screen still shows. The
                // retry button asks for the seller again. The seller's image, if any, loads at 270
                // by 170 with a fallback drawable.
                try {
                    val zipCode = viewModel.copyValue(viewModel.address.postalCode)
                    val geoCoordinate = viewModel.copyValue("${viewModel.address.geoCoordinate?.latitude},${viewModel.address.geoCoordinate?.longitude}")
                    analytics.logCoverageUnavailable(viewModel.address.city ?: "",
                        viewModel.address.country, geoCoordinate, viewModel.address.neighborhood ?: "",
                        viewModel.address.state ?: "", viewModel.address.street ?: "", zipCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.sellerErrorLy.sellerErrorIv.visibility = View.VISIBLE
                binding.sellerErrorLy.btnActionFirst.setOnClickListener { viewModel.processIntent(ScreenIntent.GetSeller) }
                error.seller.image?.url?.let { imageUrl ->
                    Glide.with(requireContext())
                        .load(Uri.parse(imageUrl))
                        .apply(RequestOptions().centerCrop()
                            .error(DrawableIds.coverage_error_img)
                            .placeholder(DrawableIds.coverage_error_img))
                        .override(270, 170)
                        .into(binding.sellerErrorLy.sellerErrorIv)
                }
                binding.sellerErrorLy.rootView.visibility = View.VISIBLE
                // The seller's message, or else the default coverage text, is the value of this
                // branch.
                error.seller.message ?: resources.getString(StringResources.seller_coverage_error_msg)
            }
            else -> {
                binding.sellerGeneralErrorLy.sellerErrorIv.visibility = View.VISIBLE

                Glide.with(requireContext())
                    .load(DrawableIds.spid_bag)
                    .into(binding.sellerGeneralErrorLy.sellerErrorIv)

                // Saturation 0 turns the bag image grey. The general error's retry forces a home
                // refresh through onRetryClick.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)

                val filter = ColorMatrixColorFilter(matrix)
                binding.sellerGeneralErrorLy.sellerErrorIv.colorFilter = filter

                binding.sellerGeneralErrorLy.btnActionFirst.setOnClickListener { onRetryClick(this) }

                binding.sellerGeneralErrorLy.root.visibility = View.VISIBLE
                resources.getString(StringResources.seller_general_error)
            }
        }

        restoreHeaderState()

        deliveryStateView?.showError(errorMsg)

        binding.searchView.gone()
        binding.searchView2.gone()
        binding.searchProductHint.gone()

        binding.sellerErrorLy.sellerErrorTv.text = errorMsg.parseHtml()
        binding.sellerGeneralErrorLy.sellerErrorTv.text = errorMsg.parseHtml()
        binding.containerBody.visible()

        // A pending order-form request is dropped, so delivery windows are not requested while the
        // seller fails.
        cartPending = false

    }

    /**
     * Logs a view for every content of a shortcuts section, with its index as the slot and the
     * section's body position as the widget position.
     */
    private fun showContentBanners(collection: HomeBodyResponse) {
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

    /**
     * Set to true while the connection-restored notice is on screen, about 4000 ms; onViewCreated
     * skips the internet-connection reload during that time.
     */
    private var hasLocationPermission = false

    // Built here: the home component does not provide it.
    val locationUtil = LocationUtil()

    @Inject
    lateinit var appSettings: AppSettings

    // ================================
    // ANALYTICS
    // ================================

    private fun trackProductImpressions(response: CollectionResponse) {
        // Logs product impressions for a showcase up to its last visible position, capped at index
        // 11: a last visible position of 3 covers the first four products, and 20 covers twelve.
        // Each product in range is marked as notified afterwards, so it is logged once; products
        // without items are marked without being logged. Nothing is sent when the list is empty.
        val list = ArrayList<ProductAnalytics>()
        val listName = "Home Vitrina: " + response.itemListTitle
        val lastVisible = minOf(response.lastVisiblePosition, 11)
        response.products?.take(lastVisible + 1)?.forEachIndexed { index, product ->
            if (product.shouldNotifyAnalytics) {
                val promotionText = if (!product.calculatedPromotions.isNullOrEmpty()) {
                    product.calculatedPromotions?.firstOrNull()?.text
                } else {
                    ""
                }
                product.items?.firstOrNull()?.let { item ->
                    list.add(
                        ProductAnalytics(
                            item.itemId ?: "",
                            item.name ?: "",
                            CategoryPathFormatter.format(product.categoryTree),
                            "",
                            product.brand ?: "",
                            item.prices?.price?.toDouble() ?: 0.0,
                            "",
                            "",
                            listName,
                            1L,
                            index,
                            promotionText ?: ""
                        )
                    )
                }
            }
            product.shouldNotifyAnalytics = false
        }
        if (list.isNotEmpty()) {
            analytics.logViewItemList(list, listName)
        }
    }

    // ================================
    // CART
    // ================================

    private fun setupCart() {
        // A tap on the header's address counts as an add-address click and opens the addresses.
        deliveryStateView?.onDismiss {
            // Trackear selección de botón agregar dirección
            analytics.logAddAddressButtonClick()
            viewModel.processIntent(ScreenIntent.OpenAddresses)
        }
    }

    /**
     * Logged-in users open the cart, and the cart-opened event is logged only when no sync is
     * pending. Logged-out users see the login prompt, and the button reports itself locked.
     */
    private fun setupCartButton() {
        binding.headerHome.cartIcon.initView()
        binding.headerHome.cartIcon.setCallback(object : CartButtonCallback {

            override fun onCartClick() {
                if (commonCart.isUserLogged()) {
                    if (commonCart.isCartSyncPending()) {
                        runOnUi { openCart() }
                    } else {
                        analytics.logCartOpened("Home (inicio)")
                        openCart()
                    }
                } else {
                    showMessage(getString(StringResources.cart_login_to_open_cart))
                }
            }

            override fun isCartLocked(): Boolean {
                return !commonCart.isUserLogged()
            }
        })
    }

    /**
     * The analytics country comes from the country_iso resource, mapped by CountryMapper.
     */
    private fun setupCartCountry() {
        val manager = commonCart
        val countryMapper = CountryMapper()
        val countryIso = requireContext().resources.getString(StringResources.country_iso)
        analytics.setCountry(countryMapper.map(countryIso))
    }

    private fun getCartQuantity(productId: String): Int {
        return commonCart.getQuantity(productId)
    }

    // ================================
    // PRODUCTOS
    // ================================

    private fun buildProductModels(response: CollectionResponse, isGrid: Boolean): List<ProductModel> {
        // Converts at most the first 12 products to ProductModel, using each product's first item;
        // a product without items is skipped. Missing values become empty strings or zero, and the
        // unit comes from the first SKU only when the product has SKU data.
        val list = ArrayList<ProductModel>()
        response.products?.take(12)?.forEach { product ->
            product.items?.firstOrNull()?.let { item ->
                val skuCount = product.properties?.skuData?.size ?: 0
                // Solo se toma la unidad del primer SKU si existe alguno
                val measurementUnitUn = if (skuCount > 0) {
                    product.properties?.skuData?.get(0)?.measurementUnitUn
                } else {
                    null
                }
                list.add(
                    ProductModel(
                        item.itemId ?: "",
                        product.description ?: "",
                        item.complementName,
                        item.name ?: "",
                        item.images?.firstOrNull() ?: "",
                        item.prices?.price ?: 0f,
                        item.prices?.listPrice ?: 0f,
                        item.availableQuantity ?: 0,
                        (product.pricePerMeasurementUnit ?: 0f).toDouble(),
                        product.cartLimit ?: 0,
                        product.categoryId ?: "",
                        product.badges,
                        skuDataMeasurementUnitUn = measurementUnitUn,
                        itemsMeasurementUnit = item.measurementUnit,
                        itemsUnitMultiplier = item.unitMultiplier,
                        displayPpumUnit = product.displayPpumUnit,
                        calculatedPromotions = product.calculatedPromotions,
                        brand = product.brand ?: "",
                        categoryTree = CategoryPathFormatter.format(product.categoryTree),
                        firstLevelCategoryId = product.categoryTree?.id,
                        secondLevelCategoryId = product.categoryTree?.getSecondLevelCategoryId(),
                        images = item.images ?: emptyList(),
                        flagNutricional = product.getFlagNutricional(),
                        refId = product.getRefId()
                    )
                )
            }
        }
        return list
    }

    // ================================
    // HOME
    // ================================

    private fun onHomeLoaded(response: HomeResponse, fromCache: Boolean) {
        // The response is stored first, because insertHeaderView needs homeHeader to place views.
        // Then the header sections render, receivers are told the cart is enabled, the body
        // elements are emitted, the busy state is cleared, and delivery windows are requested. The
        // flag decides whether pick-on-point items are kept.
        isFromCache = fromCache
        runOnUi { LoadingDialogHelper.hide(loadingDialogFragment) }
        homeResponse = response
        addHeaderSections(response.content.homeHeader)
        broadcastCartState(true)
        buildHomeBodyList()
        refreshCartState()
        initDeliveryWindows()
    }

    // ================================
    // PERMISOS / UBICACIÓN
    // ================================

    private fun getMyDistanceToAddress(targetAddress: Address) {
        // Calcular la distancia en Dispatchers.Default
        lifecycleScope.launch(Dispatchers.Default)
        {
            // Runs off the main thread. Nothing is shown without location permission, or when the
            // current location is 0,0, and a missing address coordinate counts as 0.0.
            // distanceBetween writes meters into the one-slot array, and the value is shown on the
            // main thread.
            if (!locationUtil.hasPermission(requireActivity())) return@launch

            val distanceDeliveryMyLocation = FloatArray(1)
            val myLocationLatLng = locationUtil.getCurrentLatLng(requireActivity())

            Logger2.debug("addressLatLng -> " + "${targetAddress.geoCoordinate?.latitude ?: 0.0}," + "${targetAddress.geoCoordinate?.longitude ?: 0.0}")
            Logger2.debug("myLocationLatLng -> ${myLocationLatLng.latitude},${myLocationLatLng.longitude}")

            if (myLocationLatLng.latitude == 0.0 && myLocationLatLng.longitude == 0.0) return@launch

            Location.distanceBetween(
                targetAddress.geoCoordinate?.latitude ?: 0.0,
                targetAddress.geoCoordinate?.longitude ?: 0.0,
                myLocationLatLng.latitude,
                myLocationLatLng.longitude,
                distanceDeliveryMyLocation
            )

            Logger2.debug("distance -> ${distanceDeliveryMyLocation[0]}")
            withContext(Dispatchers.Main) { showDistanceToAddress(distanceDeliveryMyLocation[0]) }
        }
    }

    // ================================
    // UI / ERROR HANDLING
    // ================================

    private fun showGeneralError(message: String) {
        // Trackear error general mostrado
        analytics.logGenericError(getString(StringResources.err_key_general))
        // Logs the error and closes the loader, then opens the error dialog with the general key,
        // the button text and the given message, in that order.
        runOnUi {
            LoadingDialogHelper.hide(loadingDialogFragment)
        }
        showErrorDialog(
            getString(StringResources.err_key_general),
            getString(StringResources.err_key_register_general_btn),
            message
        )
    }

    /**
     * Logs in the same way, then shows the full-screen error, whose button runs onRetry.
     */
    private fun showError(message: String, onRetry: () -> Unit) {
        // Trackear error con retry mostrado
        analytics.logGenericError(getString(StringResources.err_key_general))

        runOnUi { LoadingDialogHelper.hide(loadingDialogFragment) }

        showFullScreenError(
            getString(StringResources.err_key_general),
            getString(StringResources.err_key_register_general_btn),
            message,
            onRetry
        )
    }

    private var pendingMessage: String? = null

    override var stateHolder: StateHolder? = null

    private var homeBottomSheet: HomeBottomSheet? = null

    private var screenName: String? = null

    val analyticsLogger: AnalyticsLogger get() = presenter

    @Inject lateinit var isBrazilCurrentCountry: IsBrazilCurrentCountry

    @Inject lateinit var isPeruCurrentCountry: IsPeruCurrentCountry

    @Inject lateinit var saveDataCancelOrderUseCase: SaveDataCancelOrderUseCase

    val shouldShowScheduling: ShouldShowScheduling get() = cartRepository2

    @Inject lateinit var versionValidator: VersionValidator

    @Inject lateinit var setNeedsToEvaluateLocation: SetNeedsToEvaluateLocation

    val isArgentinaCurrentCountry: IsArgentinaCurrentCountry get() = cartRepository

    @Inject lateinit var isChileCurrentCountry: IsChileCurrentCountry

    /**
     * Coroutines started through this context run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The flag goes up and the loader closes; after 1000 ms the connection-OK notice shows, and
     * after 3000 ms more it hides and the flag drops. This runs in lifecycleScope, so destroying
     * the fragment cancels it.
     */
    private fun showConnectionRestored() {
        hasLocationPermission = true
        runOnUi { loadingManager.hideLoading() }
        lifecycleScope.launch {

            delay(1000L)

            binding.screenNotification.showNotification(
                notificationType = MessageType.CONNECTION,
                message = requireContext().getString(StringResources.internet_connection_ok_message)
            )
            binding.screenNotification.makeVisible()

            delay(3000L)

            binding.screenNotification.hide()
            hasLocationPermission = false
        }
    }

    /**
     * Shortcut headers render as body items. Carousels with two or more visible items become
     * header carousels, and those with exactly one become a banner at the carousel's position.
     * Other layouts and empty carousels add nothing.
     */
    private fun renderHeaderSections(list: List<HomeHeaderResponse>) {
        for (response in list) {
            val layout = response.layout
            if (layout == "shortcuts") {
                addBodySection(mapShortcuts(response), null)
                continue
            }
            if (layout == "carrousel") {
                val contents = getCarouselContents(response)
                if (contents.size > 1) {
                    addCarouselSection(response)
                    continue
                }
                if (contents.size == 1) {
                    // A carousel with a single item is shown as a plain banner
                    val body = mapContentToBody(contents[0], "banner", response.title)
                    body.positionFromResponse = response.positionFromResponse
                    addBodySection(body, null)
                }
            }
        }
    }

    private fun getRecordsCount(response: CollectionResponse): Int {
        return response.recordsFiltered
    }

    /**
     * Example: userId "u1" with erpId "e9" sets e9 in Argentina and u1 elsewhere; with both empty,
     * no id is set.
     */
    private fun setNavigationTarget(userId: String, erpId: String) {
        var id = userId
        // Argentina reports the ERP id whenever one is present
        if (isArgentinaCurrentCountry.isValid() && erpId.isNotEmpty()) {
            id = erpId
        }
        if (id.isNotEmpty()) {
            analyticsLogger.setUserId(id)
        }
    }

    /**
     * The layout is inflated before the callback is set, and its action hides the bar.
     */
    private fun setupNotificationCallback() {
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(
            object : ScreenNotificationCallback {
                override fun onAction() {
                    binding.screenNotification.hide()
                }
            }
        )
    }

    override fun getScreenName(): String? {
        return screenName
    }

    /**
     * The initial load asks for the content without forcing it.
     */
    override fun requestInitialLoad() {
        viewModel.processIntent(ScreenIntent.GetHomeData(false, remoteConfig))
    }

    /**
     * Destination 0 with internetConnection shows the connection-restored notice, and destination
     * 11 opens the notifications; any other destination reaches only the base class.
     */
    override fun onNavigationReceived(context: Context, intent: Intent) {
        super.onNavigationReceived(context, intent)
        val destination = intent.getIntExtra("navigationDestination", 0)
        if (destination == 0 && intent.getBooleanExtra("internetConnection", false)) {
            showConnectionRestored()
        }
        if (destination == 11) {
            navigateFromNotification()
        }
    }

    /** The app's navigation broadcasts (BaseFragment's receiver) reach the home here. */
    override fun onBroadcastReceived(context: Context, intent: Intent) = onNavigationReceived(context, intent)

    /** The push service's ORDER_CANCELLED_VTEX broadcast (with the order's id) reaches the home here. */
    override fun onOrderExpired(orderId: String) = onOrderCancelled(orderId)

    /**
     * Shows the host's session-expired dialog; renderUiState reaches it through showSharedDialog
     * on UiState.Paused.
     */
    override fun SharedDialogHandler.openSharedDialogSheet() {
        showSessionExpiredDialog(requireContext(), childFragmentManager)
    }

    /**
     * Removes the local pending order, reloads the orders in course, and asks for home content
     * without forcing it.
     */
    override fun onOrderCancelled(orderId: String) {
        super.onOrderCancelled(orderId)
        viewModel.processIntent(ScreenIntent.RemoveLocalOrderPending(orderId))
        handleCancelledOrder(orderId) {
            refreshHome(false)
        }
    }

    /**
     * A refresh broadcast forces new home content.
     */
    override fun onRefreshReceived(context: Context, intent: Intent) {
        super.onRefreshReceived(context, intent)
        refreshHome(true)
    }

    /**
     * Central dispatcher for view model states. Each listed state maps to one reaction, and states
     * not listed are ignored.
     */
    override fun renderUiState(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> Unit
            is UiState.Initial -> loadHome()
            is UiState.Hidden -> hideProgress()
            is UiState.Pending -> cancelScheduledJob()
            is UiState.GetUserUpdateInfo -> {
                // The user data arrived: the legal sheet flags are updated, which shows the first
                // owed sheet, the birth-date popup may show, and the payment info flags go to the
                // view model.
                hasLoaded = true
                updateVisibilityFlags(
                    areTermsAccepted = uiState.areTermsAccepted,
                    isPrivacyPolicyAccepted = uiState.isPrivacyPolicyAccepted,
                    isContactabilityAccepted = uiState.isContactabilityAccepted
                )
                setBirthDatePopup(
                    birthDateValue = uiState.birthDate
                )
                homeViewModel.setShouldShowPaymentInfo(uiState.shouldShowPaymentInfo)
                homeViewModel.setPaymentActive(uiState.isPaymentActive)
            }
            is UiState.Completed -> {
                hasLoaded = true
                dismissBottomSheet()
            }
            is UiState.LogUserIdState -> setNavigationTarget(
                userId = uiState.userId,
                erpId = uiState.erpId
            )
            is UiState.Cleared -> showOnboardingDialog()
            is UiState.Closed -> showCartErrorDialog()
            is UiState.GetHomeDataSuccessfulState -> applyHomeResponse(
                homeResponse = uiState.homeResponse,
                shouldGoToPickOnPointRc = uiState.shouldGoToPickOnPointRc
            )
            is UiState.Started -> showNoInternetDialog()
            is UiState.GeneralErrorState -> showGeneralError(uiState.errorCode.orEmpty())
            is UiState.AddressState.SuccessfulState -> {
                // The address has a seller: the seller error flag clears, the header shows the
                // address, the body shows, and the general seller error hides.
                hasSellerError = false
                updateAddressHeader(uiState.address)
                onAddressChanged(uiState.address)
                with(binding) {
                    containerBody.visible()
                    sellerGeneralErrorLy.root.gone()
                }
            }
            is UiState.AddressState.SuccessfulStateNoSeller -> {
                updateAddressHeader(uiState.address)
                hideSellerIdle()
            }
            is UiState.AddressState.AddressIdle -> viewModel.processIntent(ScreenIntent.GetSeller)
            is UiState.AddressState.JustGetAddressSuccessfulState -> onAddressChanged(
                uiState.address
            )
            is UiState.Refreshed -> refresh()
            is UiState.Resumed -> onResumed()
            is UiState.NavigateToShortcutState ->
                openProductList(uiState.target, "")
            is UiState.Reset -> showRegisterTimeoutError()
            is UiState.NavigateToPlpUiState ->
                openCollection(
                    orderBy = uiState.orderBy,
                    fragmentTitle = getString(StringResources.plp_home_title),
                    collectionId = uiState.target.orEmpty()
                )
            is SellerSuccess -> {
                // Each seller answer is recorded for replay and carries whether home must update,
                // before updateHomeForSeller decides between loading and showing the error.
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerExclusionZoneUiState -> {
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerForcedCloseUiState -> {
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerClosedUiState -> {
                lastUiState = uiState
                isRefreshing = uiState.shouldUpdateHome
                updateHomeForSeller()
            }
            is SellerIdle -> {
                // Idle and unavailable answers are recorded, then stop the loaders and show their
                // error.
                lastUiState = uiState
                hideSellerIdle()
            }
            is SellerUnavailable -> {
                lastUiState = uiState
                hideSellerIdle()
            }
            is UiState.Cancelled -> cancelPendingJob()
            is UiState.Paused -> showSharedDialog(this, requireContext(), requireActivity())
            is UiState.ShowMessage -> showComposeDialog(
                sectionTitle = uiState.bodyHeader,
                coverageId = uiState.bodyMessage
            )
            is UiState.Dismissed -> dismissTermsProgress()
            is UiState.Disabled -> {
                // The birth-date save failed or succeeded: the dialog closes, and the result
                // banner shows for 3000 ms.
                dialogDate.dismissDialog()
                showBirthdateSavedMessage(
                    success = false
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    hideBirthdateSavedMessage()
                }, 3000L)
            }
            is UiState.Enabled -> {
                dialogDate.dismissDialog()
                showBirthdateSavedMessage(
                    success = true
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    hideBirthdateSavedMessage()
                }, 3000L)
            }
            is UiState.Skipped -> dialogDate.resetDate()
            is UiState.GetBirthdateLocalSave -> getSavedBirthdateState = uiState.birthdate
            is UiState.NavigateToBankAccountState -> renderUser(uiState.user)
            is UiState.Idle -> handleIdleState()
            is UiState.TextState -> showTextState(
                buttonText = uiState.value?.let { it.appendFirstDay() }.orEmpty()
            )
            UiState.NavigateToCart -> openCart()
            UiState.NavigateToOrders -> openOrders()
            UiState.NavigateToAddresses -> openAddressActivity()
            else -> Unit
        }
    }

    private var birthDateDialog: BirthDateDialog? = null

    /**
     * The loading dialog that every loading alias in this class returns. It is injected, so it
     * cannot be used before onAttach.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var productConverter: DummyEnabler

    @Inject
    lateinit var needsToEvaluateLocation: NeedsToEvaluateLocationUseCase

    @Inject
    lateinit var isHomeDeprecatedUseCase: ReadAndClearHomeDeprecatedUseCase

    @Inject
    lateinit var trackingHelper: PriceFormatter

    private var deliveryWindowView2: OrderStateView? = null

    protected lateinit var cartMessage: String

    private lateinit var userEmail: String

    private lateinit var countryIso: String

    /**
     * Mirrors cart events into the view model and the UI. Load states take counts from itemCount,
     * and most update and alert states take them from productCount. Failures open the full-screen
     * error, whose retry reloads the cart, and session states open the session dialog. The method
     * returns true for every state.
     */
    override fun onCartUpdate(listenerType: CartState2): Boolean {
        when (listenerType) {
            is CartState2.CartLoadState.CartLoadSingletonK -> {
                // The count and its formatted text are written together, so the badge and its
                // label agree.
                val cartModel = commonCart.itemCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))

            }
            is CartState2.CartLoadState.OnFetchCartInitFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartLoadState.OnGetExtraDataFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartLoadState.CartLoadSingletonC -> {
                // itemCount() here and productCount() below both give the units.
                val cartModel = commonCart.itemCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                // Listener refreshes run inside runOnUi so that one failing listener does not
                // stop the badge update after it.
                runOnUi {
                    cartListeners.forEach { it.refresh() }
                }
                updateCartBadge()
            }
            is CartState2.CartLoadState.CartLoadSingletonF -> {
                val cartModel = commonCart.itemCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                runOnUi {
                    cartListeners.forEach { it.refresh() }
                }
                updateCartBadge()
            }
            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsSuccessHasError -> {
                val cartModel = commonCart.itemCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                updateCartBadge()
            }
            is CartState2.CartLoadState.CartLoadSingletonA -> {
                openHostDialog(this)
            }
            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.OnSellerEmpty -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.OnUpdateCartFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.CartUpdateSingletonI -> {
                val cartModel = commonCart.productCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                refreshCartSection()
                runOnUi {
                    cartListeners.forEach { it.refresh() }
                }
            }
            is CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                // currentCart() must not be null here, since !! throws. The cart passes through
                // handleUnavailableItems, which marks unavailable items as out of stock.
                val model = commonCart.currentCart()
                updateCart(model!!)
                val cartModel = commonCart.itemCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                refreshCartSection()
                runOnUi {
                    cartListeners.forEach { it.refresh() }
                }
            }
            is CartState2.CartUpdateState.CartUpdateSingletonB -> {
                openHostDialog(this)
            }
            is CartState2.CartAlertState.CartAlertSingletonA -> {
                val cartModel = commonCart.productCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                showCartAlert()
                runOnUi {
                    cartListeners.forEach { it.refresh() }
                }
            }
            CartState2.CartAlertState.CartAlertSingletonB -> {
                val cartModel = commonCart.productCount()
                viewModel.cartQuantity.setValue(cartModel)
                viewModel.cartQuantityText.setValue(viewModel.formatCartQuantity(cartModel))
                refreshCartSection()
                runOnUi {
                    cartListeners.forEach { it.refresh() }
                }
            }
            is CartState2.CartAlertState.OnShowAlertCard -> {
                showProductAlert(listenerType.itemId)
            }
            CartState2.CartUpdateState.CartUpdateSingletonB -> {
                openHostDialog(this)
            }
            CartState2.CartLoadState.CartLoadSingletonH -> {
                handleCartError()
            }
            CartState2.CartFailState.CartFailSingletonC -> {
                handleCartError()
            }
            CartState2.CartOtherState.CartOtherSingletonA -> {
                handleCartError()
            }
            CartState2.CartUpdateState.CartUpdateSingletonF -> {
                handleCartError()
            }
            else -> Unit
        }
        return true
    }

    /**
     * When deliveryWindowView2 is set, it is wrapped as the order state listener, and anchorView
     * is set to the cart icon. Runs from observeViewModel and on UiState.Refreshed.
     */
    override fun refresh() {
        deliveryWindowView2?.let {
            setOrderStateListener(SpannedOrderStateListener(it, resources))
        }
        anchorView = binding.headerHome.cartIcon

    }

    /**
     * Order matters here: launchers must be registered during creation, and initCartObservers
     * needs the fields injected in onAttach. activate() applies values fetched earlier, and
     * fetch(0) asks for fresh ones without activating them, so reads keep the previously fetched
     * values until something activates again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLaunchers()
        registerScheduleReceiver()
        registerBroadcastReceiver()
        setAlarmEnabled(true)
        initCartObservers()
        setFirstLoad(true)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.activate()
        remoteConfig.fetch(0L)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar is made light before inflation, and the Compose header is brought to the
        // front over the body.
        applyTheme()

        binding = HomeFragmentBinding.inflate(inflater, container, false)
        userEmail = arguments?.getString("email") ?: ""

        binding.timeAndOrder.setContent {
            // The header starts from a default HeaderHomeData. It then follows what the
            // listener observeState installs (HomeFormListener) publishes: the held address, its
            // tap, the delivery label and the error tooltip.
            HeaderHomeContent(headerState.value) { viewModel.processIntent(it) }
        }
        binding.timeAndOrder.bringToFront()
        return binding.root
    }

    /**
     * Receivers and the alarm are dropped before super, and the caches and the no-internet dialog
     * are released after it.
     */
    override fun onDestroy() {
        unregisterScheduleReceiver()
        unregisterBroadcastReceiver()
        setAlarmEnabled(false)
        super.onDestroy()
        clearResources()

    }

  /**
   * Replays the stored seller error and gives the showcases fresh caches. It adds the cart
   * listener and the orders receiver, both removed in onPause, and reloads the cart once if asked.
   * It then starts the retry helper and updates the delivery window label.
   */
  override fun onResume() {
    sendNavigationReport(0)

    viewModel.processIntent(ScreenIntent.ResumeUiIntent)
    if (hasSellerError && lastUiState != null) {
      renderUiState(lastUiState!!)
    }

    // New maps on each resume, so the stock and selection entries from a previous visit are gone.
    cachedWidgets = HashMap()
    collectionProducts = HashMap()
    commonCart.addListener(this)
    registerCartObserver()

    showBottomBar()

    applyTheme()
    updateToolbar()

    setListenersEnabled(true)

    viewModel.processIntent(ScreenIntent.SaveShouldShowCountriesBottomSheet(false))

    if (commonCart.currentCart() != null) {
      updateCartViews()
    }
    setupBanners()
    isRefreshing = false

    if (shouldReloadCart()) {
      commonCart.setShouldReload(false)
      reloadCart()
    }

    analyticsLogger.trackScreen(DIALOG_START_PAGE, HomeFragment::class.java.simpleName)

    runOnUi {
      hideLoading(loadingDialogFragment)
    }

    cartRetryHelper.start()

    super.onResume()
    hasCoverageError = true
    observeOrders()

    resumeTracking()

    // The label is rebuilt when there is no unexpired window or the cart is pickup. With a valid
    // window, it is rebuilt only once the window's start has passed, for example a 10:00 start
    // checked at 10:05; with no window selected, only under a seller error.
    if (!(commonCart.hasDeliveryWindow() && !commonCart.isDeliveryExpired()) || commonCart.isPickup()) {
      updateDeliveryWindow()
    } else {
      commonCart.selectedDeliveryWindow()?.let {
        val startDate = it.startDateUtc?.let { it1 -> it1.parseDateTime() }
        if (startDate != null && Date().after(startDate)) {
          updateDeliveryWindow()
        }

      } ?: run {
        when {
          hasSellerError -> updateDeliveryWindow()
        }
      }
    }
    // The reload request is cleared at the end, even when no reload ran.
    commonCart.setShouldReload(false)

  }

    /**
     * The cart action is reset before the fragment stops.
     */
    override fun onStop() {
        setCartAction(BaseCartFragment.CartAction.NONE_ACTION)
        super.onStop()
    }

    /**
     * A result from the PLP fragment and the activity's internetConnection extra both reload home;
     * the extra is ignored while the connection-restored notice shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonCart.setShouldReload(false)
        setFragmentResultListener("com.norvilio.reg.spid35app.home.ui.plpHomeFragment") { _, bundle ->
            val result = bundle.getBoolean("internetConnection", false)
            if (result) {
                reloadHome()
            }
        }

        val internetStatus =
            activity?.intent?.getBooleanExtra("internetConnection", false) ?: false
        if (internetStatus && !hasLocationPermission) {
            reloadHome()
        }

        setupStatusBar()

        setupToolbar()
        setupSearch()
        clearSearch()
        binding.screenNotification.bringToFront()
        binding.swipeToRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                binding.swipeToRefresh.context,
                R.color.pink_cherry
            )
        )
        setupRecycler()
        setupAdapters()
        cartMessage = getString(R.string.cart_message_button_products_deleted_ok)
        countryIso = resources.getString(R.string.country_iso)
        checkCountry()
        if (isLoggedIn()) {
            viewModel.processIntent(ScreenIntent.LoggedUserUiIntent)
        }
        // Observers are attached before LoadHomeUiIntent is sent, so the first results it produces
        // are observed; observeState also gives the header its listener, then sets up the
        // listeners and views (the address tap among them).
        observeViewModel()
        observeState(headerState)

        // GetAddress starts the chain: the address, then the seller, then the home content.
        viewModel.processIntent(ScreenIntent.GetAddress)

        if (homeConfigUseCase.isEnabled()) {
            viewModel.processIntent(ScreenIntent.LoadHomeConfigUiIntent)
        }
        checkLocation()

        // The session ping scheduler starts only when a session is active.
        if (commonCart.isSessionActive()) {
            SessionPingScheduler.getInstance(requireContext()).start()
        }
    }

    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * Accepting the session dialog asks the view model to check the session.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.processIntent(ScreenIntent.CheckSession)
    }

    /**
     * Mirrors onResume. The cart listener and the orders receiver are removed, receivers get
     * cartEnable false, pull-to-refresh is disabled, the notification visibility is saved, and the
     * loader is hidden. The sheet is dismissed only if the fragment itself is visible, since
     * isVisible here is the fragment's.
     */
    override fun onPause() {
        commonCart.removeListener(this)
        unregisterCartObserver()
        hideBottomBar()
        setListenersEnabled(false)
        viewModel.setBannerVisibility(binding.screenNotification.getVisibilityStatus())
        runOnUi {
            hideLoading(loadingDialogFragment)
        }
        bottomSheet2?.let {
            if (isVisible) {
                it.dismiss()
            }
        }
        super.onPause()
    }

    override fun onScheduleDismissed() {
        hideSchedule()
    }

    // Members the second half of this class calls under these names (C6b).

    private fun getCartManager(): app.cart4.CartManager = commonCart

    @JvmName("loadingDialogForDismiss")
    private fun getLoadingDialogFragment(): LoadingDialogFragment = loadingDialogFragment

    private fun hideLoading(dialog: LoadingDialogFragment) = dialog.hideLoading()

    /** The country settings read from the remote config are kept through the injected use case. */
    private fun getSaveDataCancelOrderUseCase(): SaveConfigListUseCase = saveConfigListUseCase

    private fun getCartListeners(): List<ShowcaseView> = cartListeners

    @JvmName("homeViewModel")
    private fun getViewModel(): HomeViewModel = viewModel

    private val homeViewModel: HomeViewModel
        get() = viewModel

    private fun isNavigatingFlag(): Boolean = isNavigating

    private fun isLoaded(): Boolean = hasLoaded

    /** Reloads the cart from the service; the cart listeners hear how it went. */
    private fun reloadCart() {
        lifecycleScope.launch { commonCart.reloadCart() }
    }

    /** A cart failure: the full-screen error with the message its key names, its button runs [onRetry]. */
    private fun showCartError(errorCode: String?, onRetry: () -> Unit) {
        // A missing error code, or one without a message, falls back to the general error text.
        val message = errorCode?.let { requireContext().cartErrorMessage(it) }
            ?: getString(StringResources.err_key_general)
        showError(message, onRetry)
    }

    private fun handleCartError() {
        showCartError(null) { reloadCart() }
    }

    private fun showCartErrorDialog() = handleCartError()

    /** The cart needs the session again: the host's session-expired dialog. */
    private fun openHostDialog(host: ActivityHost) {
        host.showSessionExpiredDialog(requireContext(), childFragmentManager)
    }

    /** A delivery window was chosen: its label replaces the cart anchor. */
    private fun showCartAlert() = super.updateDeliveryWindow()

    private fun showDeliveryWindow() = super.updateDeliveryWindow()

    /** The product can't take more units: the full-cart alert. */
    private fun showProductAlert(itemId: String) {
        Logger.log("cart limit reached for $itemId")
        showCartLimitError()
    }

    private fun refreshCartSection() = refreshCartAndNotify()

    private fun updateCart(model: CartModel) {
        handleUnavailableItems(model)
    }

    private fun updateCartBadge() = sendCartStateChangedBroadcast()

    private fun refreshCartBadge() = sendCartStateChangedBroadcast()

    /** Asks for the home content again; [force] skips the cached answer. */
    fun refreshHome(force: Boolean = true) {
        viewModel.processIntent(ScreenIntent.GetHomeData(force, remoteConfig))
    }

    private fun reloadHomeStatic() = reloadHome()

    private fun renderUiStates(uiState: UiState) = renderUiState(uiState)

    private fun receiveOrdersInCourse(orders: List<Order>) = renderOrdersInCourse(orders)

    private fun onBodyElementObserved(result: Pair<HomeBodyResponse, CollectionResponse?>) = onHomeLoaded(result)

    private fun handleDeepLink(model: DeepLinkModel) = handleDeeplink(model)

    private fun applyHomeResponse(homeResponse: HomeResponse, shouldGoToPickOnPointRc: Boolean) =
        onHomeLoaded(homeResponse, shouldGoToPickOnPointRc)

    private fun addHeaderSections(list: List<HomeHeaderResponse>) = renderHeaderSections(list)

    private fun resolveBannerPosition(item: HomeBodyResponse): Int = resolvePosition(item)

    private fun showShortcutContentBanners(collection: HomeBodyResponse) = showContentBanners(collection)

    private fun showBannerContent(banner: HomeBodyResponse) = showBanner(banner, true)

    /** The views of the body, whose impressions are tracked once they show. */
    private fun getHeaderViews(): List<View> =
        (0 until binding.containerBody.childCount).map { binding.containerBody.getChildAt(it) }

    /** The delivery windows of the pending order form are asked for. */
    private fun initDeliveryWindows() = sendPendingOrderForm()

    private fun updateAddressHeader(address: Address) = updateAddress(address)

    private fun hideSearchState() = setSearchVisible(false)

    /** The seller answer left home with no store (C001, or an unknown answer): the loading ends and its error shows, as restoreUiState does. */
    private fun hideSellerIdle() {
        setShimmerVisible(false)
        binding.swipeToRefresh.isRefreshing = false
        // Only idle or coverage-error answers go on to onSellerError; other stored states only
        // stop the loaders.
        lastUiState?.takeIf { it is SellerIdle || it is CoverageErrorState }?.let(::onSellerError)
    }

    /** The seller answer was stored in [lastUiState]: a served address loads home, any other shows its error. */
    private fun updateHomeForSeller() {
        val state = lastUiState
        if (state is SellerSuccess) {
            hasSellerError = false
            // A success loads home only when the answer asked for an update or shouldReloadContent
            // says so; loadHome applies shouldReloadContent again itself.
            if (isRefreshing || shouldReloadContent()) {
                loadHome()
            }
        } else {
            onSellerError(state)
        }
    }

    private fun onDeliveryWindowCleared() = hideDeliveryWindow()

    private fun onDeliveryWindowEmpty() = hideDeliveryWindow()

    private fun onRetry() = reloadCart()

    /** A sheet closed: the next pending popup (terms, cart, contact) shows. */
    private fun onTermsDismissed() = refreshPendingActions()

    /** Whether the contact sheet is still owed: once it has closed, it is not shown again. */
    private fun setBottomSheetVisible(visible: Boolean) {
        pendingReload = visible
    }

    /** Which of the legal sheets are still owed; the first owed one shows. */
    private fun updateVisibilityFlags(
        areTermsAccepted: Boolean,
        isPrivacyPolicyAccepted: Boolean,
        isContactabilityAccepted: Boolean?
    ) {
        // Example: with the terms accepted, the privacy policy not accepted and contactability
        // null, privacy and contact are owed, and the privacy dialog shows first.
        pendingOrderUpdate = !areTermsAccepted
        pendingCartRefresh = !isPrivacyPolicyAccepted
        pendingReload = isContactabilityAccepted == null
        refreshPendingActions()
    }

    private fun setBirthDatePopup(birthDateValue: String?) = showBirthDatePopup(birthDateValue)

    /** Whether the first-use onboarding shows is read; the answer reloads home. */
    private fun showOnboardingDialog() {
        viewModel.processIntent(ScreenIntent.ShouldShowFtuOnboarding)
    }

    private fun onResumed() = restoreUiState()

    /** Home answered without content: the shimmer and the pull spinner stop. */
    private fun handleIdleState() {
        setShimmerVisible(false)
        binding.swipeToRefresh.isRefreshing = false
    }

    private fun showTextState(buttonText: String) {
        binding.promosTitleTv.text = buttonText
    }

    private fun renderUser(user: FullUserModel?) = openBankAccount(user)

    /** A category redirect or shortcut: the product list of [target] opens (a banner's is tracked as such). */
    private fun openProductList(target: String?, title: String?, isFromBanner: Boolean = false) {
        homeTrackingPending = homeTrackingPending || isFromBanner
        goToProductList(target, title.orEmpty())
    }

    private fun openOrders() = startOrdersDetailActivity()

    private fun openOrderDetail(orderId: String) = openOrdersActivity(orderId)

    private fun checkCartState() = commonCart.initializeCart()

    private fun refreshHeader() = refreshCartState()

    private fun selectAddress(address: Address?) {
        address?.let { updateAddress(it) }
    }


    private val loadingManager: LoadingDialogFragment
        get() = loadingDialogFragment

    private fun mapShortcuts(response: HomeHeaderResponse): HomeBodyResponse = response.toHomeBodyResponse()

    private fun mapContentToBody(content: ContentResponseXX, layout: String, title: String): HomeBodyResponse =
        content.toHomeBodyResponse(layout, title)

    private fun addBodySection(body: HomeBodyResponse, response: CollectionResponse?) = renderBodyItem(body, response)

    private fun addCarouselSection(response: HomeHeaderResponse) = buildHeaderCarousel(response)

    private fun getCarouselContents(response: HomeHeaderResponse): List<ContentResponseXX> = getVisibleContent(response)

    /** A notification opened home: its notifications screen shows. */
    private fun navigateFromNotification() {
        viewModel.processIntent(ScreenIntent.OpenNotifications)
    }

    /** The cancelled order leaves the orders in course, then [then] runs. */
    private fun handleCancelledOrder(orderId: String, then: () -> Unit) {
        Logger.log("order cancelled $orderId")
        viewModel.getOrdersInCourse(false)
        then()
    }

    private fun showSharedDialog(handler: SharedDialogHandler, context: Context, activity: androidx.fragment.app.FragmentActivity) {
        Logger.log("session dialog for ${activity.javaClass.simpleName} in ${context.packageName}")
        with(handler) { openSharedDialogSheet() }
    }

    /**
     * Stores the listener in the base class's orderStateLabel.
     */
    private fun setOrderStateListener(listener: app.progress.ProgressListener) {
        orderStateLabel = listener
    }

    /** The launchers are registered while the fragment is created, as the result API requires. */
    private fun registerLaunchers() {
        registerForLocation()
        launchActivityForPermissions()
    }

    /** The cart's loading state closes the loading dialog once the cart has answered. */
    private fun initCartObservers() {
        // CartRetryHelper runs the stock timer and reads its active flag. The loading observer is
        // bound to the fragment, not to the view, so it lasts until onDestroy.
        cartRetryHelper = CartRetryHelper(remoteConfig2Timer) { remoteConfig2Timer.isActive }
        commonCart.getLoadingState().observe(this) { loading ->
            if (!loading) {
                LoadingDialogHelper.dismiss(loadingDialogFragment)
            }
        }
    }

    /**
     * loadedHome is the inverse of the first-load flag.
     */
    private fun setFirstLoad(firstLoad: Boolean) {
        loadedHome = !firstLoad
    }

    private fun clearResources() {
        cachedWidgets = null
        collectionProducts = null
        noInternetDialog = null
    }

    /** The orders broadcast is heard only while home is resumed. */
    private fun registerCartObserver() = registerForOrders(true)

    private fun unregisterCartObserver() = registerForOrders(false)

    private fun showBottomBar() = broadcastCartState(true)

    private fun hideBottomBar() = broadcastCartState(false)

    private fun updateToolbar() {
        binding.headerHome.cartIcon.setCount(commonCart.totalUnits)
    }

    /**
     * Only pull-to-refresh is toggled.
     */
    private fun setListenersEnabled(enabled: Boolean) {
        binding.swipeToRefresh.isEnabled = enabled
    }

    private fun updateCartViews() = refreshCartAndNotify()

    private fun observeOrders() = viewModel.getOrdersInCourse(true)

    private fun resumeTracking() = trackHomeScreen(false)

    private fun shouldReloadCart(): Boolean = commonCart.shouldReload()

    @JvmName("resetCartAction")
    private fun setCartAction(action: BaseCartFragment.CartAction) {
        cartAction = action
    }

    private fun initViews() {
        setupNotificationCallback()
        setupCart()
        setupCartButton()
        setupCartCountry()
    }

    private fun setupToolbar() {
        anchorView = binding.headerHome.cartIcon
    }

    private fun setupSearch() = setSearchVisible(true)

    private fun checkCountry() = loadCountryAvailability()

    private fun checkLocation() = requestLocationPermissions()

    private fun isLoggedIn(): Boolean = commonCart.isUserLogged()

    private fun hideSchedule() = hideDeliveryWindow()


    /** The cart views are brought up to date before the home's observers start. */
    private fun observeViewModel() = refresh()


    /** The view model as the fragment's compose pieces reach it. */
    internal val viewModelProxy: HomeViewModel
        get() = viewModel

    // What the fragment's callback objects of this package (RetryCartReference, ...) call.

    internal fun retryInitializeCart() = commonCart.initializeCart(forceRefresh = true)

    internal fun getProductQuantity(productId: String): Int = getCartQuantity(productId)

    /** "See more" of a showcase (target, redirect type, order, title): its collection opens. */
    internal fun onSeeMoreProductClicked(collectionId: String, layoutType: String, orderBy: String, title: String) =
        openCollection(collectionId, title, orderBy, false, layoutType)

    internal fun addShowcaseProduct(product: ProductModel, currentPosition: String) =
        onShowcaseAddProductClicked(product, currentPosition)

    /** One unit of the showcase product leaves the cart. */
    internal fun onShowcaseRemoveProductClicked(product: ProductModel, currentPosition: String) {
        commonCart.removeProduct(product.toProductAdded(), source = "Home Vitrina: $currentPosition")
        runOnUi { getCartListeners().forEach(ShowcaseView::refresh) }
    }

    internal fun onShowcaseSeeProductClicked(product: ProductModel, currentPosition: String) =
        openProductDetail(product, currentPosition)

    internal fun navigateToSimilarProducts(product: ProductModel) = goToSimilarsProductList(product)

    /** The cart answered whether it can take the product: an adult check comes first, else the cart error. */
    internal fun handleAdultCheck(cartValid: Boolean, product: ProductModel, storeId: String) {
        if (cartValid) {
            showAgeConfirmationDialog(product, storeId)
        } else {
            showAdultCartError()
        }
    }

    internal fun showDistanceWarning() {
        binding.distanceCTooltip.visibility = View.VISIBLE
    }

    internal fun hideDistanceWarning() {
        binding.distanceCTooltip.visibility = View.GONE
    }

    private fun showDistanceToAddress(distance: Float) = DistanceCheckCoroutine(floatArrayOf(distance), this).run()

    /** The full-screen error on show, closed once its button has run. */
    internal fun getSectionAdapter(): FullScreenDialogFragment? = errorFragment

    internal fun onHeaderClick(showcase: ShowcaseView) = scheduleVisibilityCheck(showcase)

    internal fun getBodyPosition(response: HomeBodyResponse): Int = resolvePosition(response)

    internal fun onBannerTracked(
        layout: String,
        title: String,
        url: String,
        widgetPosition: Int,
        itemPosition: Int,
        redirectType: String?,
        target: String?,
        onSelect: Boolean
    ) = trackBannerClick(layout, title, url, widgetPosition, itemPosition, redirectType, target, onSelect)

    internal fun navigateToRedirect(redirectType: String?, target: String?, sectionTitle: String?, tag: String?) =
        redirect(redirectType, target, sectionTitle, tag, true)


    private val bannerFeature = FeatureFlag("bannerFeature")

    private val birthDateFeature = FeatureFlag("birthDateFeature")

    private val promotionsFeature = FeatureFlag("promotionsFeature")

    private val homeConfigUseCase = FeatureFlag()

    /** Chosen in goToProductList, handed to the product list with its arguments. */
    private var fromAllCategories = false

    /**
     * What home asks of the tab host it lives in: the session, the product list tab and the
     * home's own reload.
     */
    private inner class MainListener {
        fun hasActiveSession(): Boolean = commonCart.isSessionActive()

        fun setFromAllCategories(fromAll: Boolean) {
            fromAllCategories = fromAll
        }

        /** The product list tab opens with [args]. */
        fun navigateToProductList(args: ProductListArgs) {
            val bundle = Bundle()
            // Only the category id reaches the bundle, and the all-categories flag is read at call
            // time.
            bundle.putString("categoryName", args.categoryName)
            bundle.putString("categoryId", args.category?.id)
            bundle.putBoolean("fromHome", args.fromHome)
            bundle.putString("listType", args.listType.name)
            bundle.putBoolean("fromAllCategories", fromAllCategories)
            navigateTo(1, bundle)
        }

        /** Coming back to home should not read the cart again. */
        fun setSkipReload(skip: Boolean) = commonCart.setShouldReload(!skip)

        /**
         * With withCart, the cart reloads before the home request.
         */
        fun reloadHome(force: Boolean, withCart: Boolean) {
            if (withCart) {
                reloadCart()
            }
            refreshHome(force)
        }
    }

    private val mainListener = MainListener()

    private fun mainListener(): MainListener = mainListener


    private val loader: LoadingDialogFragment
        get() = loadingDialogFragment

    private suspend fun recheckConnection() = recheckNoInternet()

    private fun openAppUpdate() = launchAppStoreIntent()

    /** While searching, the pull-to-refresh of the home is off. */
    private fun ui(searchMode: Boolean) = setListenersEnabled(!searchMode)

    private fun showSearchContent(visible: Boolean) = setSearchVisible(visible)

    private fun setupSearchFocus() {
        binding.searchView2.requestFocus()
    }

    private fun clearSearch() {
        binding.searchView2.setQuery("", false)
    }

    /** The header, banner and promotions follow the flags setVisibilities worked out. */
    private fun applyVisibilities() {
        binding.timeAndOrder.isVisible = showDeliveryHeader
        // The banner shimmer shows only while the body shimmer is visible.
        binding.shimmerBannerOne.isVisible = showBanner && binding.shimmerBody.isVisible
        binding.promosTitleTv.isVisible = showPromo
    }

    /**
     * lazyOf holds the value computed now, so the result is fixed at call time rather than at
     * first read.
     */
    private fun getIsChileCurrentCountry(): Lazy<Boolean> = lazyOf(isChileCurrentCountry.isPending())


    /** A carousel came into view: its impression is logged as a promotion view. */
    private fun sendCarouselAnalytics(layout: String, sectionName: String, carouselId: String, widgetPosition: Int, itemPosition: Int) {
        // The first argument joins the layout, section, widget position and item position with
        // bars, for example carrousel|Promos|2|0.
        analytics.logViewPromotion("$layout|$sectionName|$widgetPosition|$itemPosition", carouselId)
    }

    /** The status bar is drawn light, with dark icons, behind the home header. */
    private fun setupStatusBar() {
        val window = requireActivity().window
        window.statusBarColor = android.graphics.Color.WHITE
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    private fun applyTheme() = setupStatusBar()

    /** The banner and promotions show as the feature flags and the search allow. */
    private fun setupBanners() = setVisibilities(isSearchOpen, false, null)

    /** The body starts with its shimmer until the first sections arrive. */
    private fun setupRecycler() {
        binding.nestedScrollView.isNestedScrollingEnabled = true
        setShimmerVisible(binding.containerBody.childCount == 0)
    }

    /** The header carousel's banners are drawn again each time they change. */
    private fun setupAdapters() {
        if (bannerAdapter == null) {
            bannerAdapter = banners.BannerAdapter { Logger.log("home banners: ${it.size}") }
        }
    }


    companion object {
        /**
         * The result code an order detail returns when the orders in course must reload.
         */
        private const val ORDER_DETAIL_RESULT = 105

        /**
         * The stock timer's length, and the life of an out-of-stock entry created by
         * cacheWidgetTimer.
         */
        private const val HOME_TIMER_INTERVAL_IN_MILLIS = 4_000L
        private const val HOME_TIMER_STOCK_EPIRE_INTERVAL_IN_MILLIS = 3_000L
        /**
         * Retry of the general seller error: a forced home refresh.
         */
        private fun onRetryClick(fragment: HomeFragment) {
            fragment.refreshHome()
        }

        /**
         * The search bar tap: the view is ignored, and the view model receives EmptyUiIntentV.
         */
        private fun onActionClick(fragment: HomeFragment, view: View) {
            fragment.viewModel.processIntent(ScreenIntent.EmptyUiIntentV)
        }
        private const val TC_ACTIVITY_EXTRA = "com.norvilio.reg.spid35app.extra.termsOrPrivacy"
        private const val COLLECTION_ACTIVITY = "com.norvilio.reg.spid35app.home.CollectionActivity"
        private const val SIMILAR_PRODUCTS_ID = "similarProductId"
        private const val SIMILAR_PRODUCTS_CATEGORY = "similarProductCategory"
        private const val SIMILAR_PRODUCTS_SUB_CATEGORY = "similarProductSubCategory"
        private const val SIMILAR_PRODUCTS_LAYOUT_TYPE = "layoutType"
        private const val SIMILAR_PRODUCTS_LAYOUT = "similar_products"
        private const val DIALOG_START_PAGE = "Home (inicio)"
    }
}
