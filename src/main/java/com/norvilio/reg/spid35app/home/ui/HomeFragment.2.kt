package com.norvilio.reg.spid35app.home.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import banners.BannerAdapter
import app.viewmodel.BaseCartFragment
import carousel.CarouselItem
import app.cart4.CartListener
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.cart.CartResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.remoteconfig.SaveConfigListUseCase
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import com.norvilio.reg.spid35app.style.uicomponent.carousel.view.CarouselViewImpl
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.screens.HomeFragmentBinding
import delivery.DeliveryWindowAdapter
import di2.DaggerHomeComponent
import dialogs.PoliciesDialog
import app.domain.IsArgentinaOrBrazilUseCase
import app.domain.IsCountryCachedUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.IsCountryValidUseCase
import header.HomeHeaderAdapter
import app.home3.GetIsHomeDeprecatedUseCase
import app.home3.ReadAndClearHomeDeprecatedUseCase
import app.home3.SetHomeVisibilityUseCase
import ui.intent3.ScreenIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogHelper
import location.LocationProvider
import navigation.Navigator
import notices.NoticesAdapter
import orders.OrdersInCourseAdapter
import perf.PerformanceTrace
import preferences.PreferencesManager
import pricing.QuantityState
import products.ShowcaseAdapter
import sections.HomeSection
import session.SessionManager
import stores.StoreSelector
import common.TimerController
import common.WithoutStockDataModel
import tracking.HomeTracker
import uicomponent.R
import app.di15.ComponentProvider
import home.viewmodel.HomeViewModel
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/** Home screen fragment. */
class HomeFragment : BaseCartFragment(), CartListener, ComponentProvider {
    private var infoDialog: PoliciesDialog? = null
    private var policiesDialog: PoliciesDialog? = null
    private var bannerAdapter: BannerAdapter? = null
    private var ordersInCourseAdapter: OrdersInCourseAdapter? = null
    private var noticesAdapter: NoticesAdapter? = null
    private var headerAdapter: HomeHeaderAdapter? = null
    private var homeResponse: HomeResponse? = null
    private var loadedHome = false
    private var address: Address? = null

    // Widgets waiting for their stock refresh, keyed by widget title.
    private var whAnylyticInCache: HashMap<String, WithoutStockDataModel>? = null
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
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var notificationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var homeTracker: HomeTracker? = null

    @Inject
    lateinit var loadingDialogHelper: LoadingDialogHelper
    private var isCartUpdated = false

    @Inject
    lateinit var sessionManager: SessionManager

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
    private lateinit var binding: HomeFragmentBinding
    private var remoteConfig: FirebaseRemoteConfig? = null
    private var showcaseAdapter: ShowcaseAdapter? = null

    /**
     * Lazy, so the factory is read on first access. viewModelFactory must already be set by then.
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
    private var isFirstLoad = AtomicBoolean(true)
    private var performanceTrace = PerformanceTrace()
    private var lastSectionTitle = ""
    private var headerHomeData = HeaderHomeData()
    private var isFirstResume = true

    // Restarts while widgets are still waiting for their stock refresh.
    private var remoteConfig2Timer = object : TimerController {
        override var isActive: Boolean = false
        override var timer: CountDownTimer? = null
        override val duration: Long = HOME_TIMER_INTERVAL_IN_MILLIS
        override val interval: Long = 1000L

        override fun onFinish() {
            super.onFinish()
            onStockTimerFinished()
        }

        override fun onTick() {
            super.onTick()
            if (whAnylyticInCache.isNullOrEmpty() && collectionCache.isNullOrEmpty()) {
                return
            }
            restartTimer()
        }
    }

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created. Only result code 105 triggers onOrderDetailResult; any other
     * result is ignored.
     */
    private val orderDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == ORDER_DETAIL_RESULT) {
                onOrderDetailResult()
            }
        }

    private fun onCartCountBinding() {
        viewModel.handleIntent(ScreenIntent.LoadCartCount)
    }

    /**
     * Retries by showing the loading view and reloading the whole home, not just the cart.
     */
    private fun showCartErrorRetry() {
        runOnViewReady {
            binding.loadingView.isVisible = true
            viewModel.handleIntent(ScreenIntent.LoadHome)
        }
    }

    /**
     * A pull during an active refresh only stops the spinner when the body already has sections;
     * with an empty body the spinner stays. Otherwise the seller-error and loaded flags are reset
     * before Refresh, so the new response is handled as a fresh load.
     */
    private fun handleRefreshVisibility() {
        if (viewModel.isRefreshing()) {
            if (binding.containerBody.childCount != 0) {
                binding.swipeToRefresh.isRefreshing = false
            }
        } else {
            showSellerError = false
            loadedHome = false
            viewModel.handleIntent(ScreenIntent.Refresh)
        }
    }

    private fun openPrivacyTerms() {
        openTermsActivity("privacy")
    }

    /**
     * An empty filtered content list inserts no view at all.
     */
    private fun buildHeaderCarousel(model: HomeHeaderResponse) {
        val title = model.title
        val listResponse = filterVisibleContents(model)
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
                        handleRedirect(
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
        if (items.isNotEmpty()) {
            CarouselViewImpl(requireContext()).apply {
                setupCarousel(title, items) { position -> onCarouselPageChanged(items, model, position) }
                // The first carousel item is kept as the view tag.
                tag = items.first()
                insertHeaderView(this, model.title, model.layout, model.positionFromResponse)
            }
        }
    }

    /**
     * Built only once. Later calls do nothing while policiesDialog is non-null, and showing waits
     * until the view is ready.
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

                // Clears the flag before checkPendingDialogs, so that check sees this dialog as
                // closed.
                override fun onDismiss() {
                    isPoliciesDialogShowing = false
                    checkPendingDialogs()
                }
            })
            policiesDialog = dialog
            runOnViewReady {
                policiesDialog?.show(childFragmentManager)
            }
        }
    }

    private fun observeCartCount() {
        viewModel.cartCount.observe(viewLifecycleOwner, ::renderCartQuantity)
    }

    /**
     * Body items marked as header responses take their position from the header layout rules.
     */
    private fun resolveBodyResponsePosition(item: HomeBodyResponse): Int {
        return if (item.isHeaderResponse) {
            resolveLayoutPosition(
                item.layout,
                item.title,
                item.positionFromResponse
            )
        } else {
            resolveBodyPosition(item)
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
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerHomeComponent
            .factory()
            .create(coreComponent)
            .inject(this)
    }

    /**
     * Moves a widget from whAnylyticInCache to collectionCache. A title that is already in
     * collectionCache keeps its first entry and expiry. If collectionCache is null, nothing is
     * stored, but the timer may still start.
     */
    private fun cacheWidgetTimer(widgetTitle: String) {
        whAnylyticInCache?.remove(widgetTitle)
        collectionCache?.let { cache ->
            if (cache[widgetTitle] == null) {
                // The expiry is the current time plus 3,000 ms. For example, a call at 10,000 ms
                // expires at 13,000 ms, which is within one 4,000 ms timer cycle.
                cache[widgetTitle] =
                    WithoutStockDataModel(
                        widgetTitle,
                        cartRepository.getStockValue(widgetTitle),
                        Date().time + HOME_TIMER_STOCK_EPIRE_INTERVAL_IN_MILLIS,
                        0
                    )
            }
        }
        // Starts the countdown only when it is idle, so adding further widgets never resets a
        // running cycle.
        if (!remoteConfig2Timer.isActive) {
            remoteConfig2Timer.restartTimer()
        }
    }

    private fun setupRefreshListeners() {
        binding.apply {
            searchView.setOnClickListener { onActionClick() }
            swipeToRefresh.setOnRefreshListener {
                handleRefreshVisibility()
            }
        }
    }

    private fun onShowcaseAddProductClicked(
        product: ProductModel,
        currentPosition: String
    ) {
        if (cartRepository.isUserLoggedIn()) {
            // The add flow continues only when the repository count is above the observed cart
            // count, with a null count treated as 0.
            if (cartRepository.getItemCount() > (viewModel.cartCount.value ?: 0)) {
                if (!cartRepository.isDeliveryAvailable() || !cartRepository.isDeliveryAvailable()) {
                    loadingDialogHelper.show(childFragmentManager)
                }

                trackAddToCart(BaseCartFragment.CartAction.ADD_CART_ACTION)
                // Runs on Main because every branch below updates dialogs or cart views.
                lifecycleScope.launch(Dispatchers.Main) {
                    val response =
                        cartRepository.fetchSellerInfo(product.categoryId) as CartResponse.IsAdultGeneralResponse
                    when (response) {
                        is CartResponse.IsAdultGeneralResponse.Success -> {
                            loadingDialogHelper.hide()
                            if (response.isAdult!!) {
                                addProduct(product, currentPosition)
                            } else {
                                onProductBlock(product, currentPosition)
                            }
                        }
                        is CartResponse.IsAdultGeneralResponse.NetworkError -> {
                            loadingDialogHelper.hide()
                            onIsLoading()
                        }
                        is CartResponse.IsAdultGeneralResponse.EmptyResponse -> {
                            loadingDialogHelper.hide()
                            onCancel()
                        }
                        is CartResponse.IsAdultGeneralResponse.HttpError -> {
                            loadingDialogHelper.hide()
                            onIsLoading()
                        }
                        is CartResponse.IsAdultGeneralResponse.ServerError -> {
                            loadingDialogHelper.hide()
                            onCancel()
                        }
                        is CartResponse.IsAdultGeneralResponse.Unauthorized -> {
                            onCartUnavailable()
                        }
                        is CartResponse.IsAdultGeneralResponse.TokenExpired -> {
                            setRetryAction { onCartCountBinding() }
                            onCancel()
                        }
                        is CartResponse.IsAdultGeneralResponse.VerificationRequired -> {
                            showVerificationDialog(this@HomeFragment)
                        }
                        is CartResponse.IsAdultGeneralResponse.NotApplicable -> {
                            addProduct(product, currentPosition)
                        }
                    }
                }
            } else {
                // For boolean and toggle views the selection is cleared, so the control does not
                // stay selected after a failed add. Retry then reloads only the cart count.
                runOnViewReady {
                    loadingDialogHelper.hide()
                    onCartError()
                    if (product.productViewType is QuantityState.BooleanState || product.productViewType is QuantityState.ToggleState) {
                        clearSelect(product.itemId)
                        setRetryAction { onCartCountBinding() }
                    }
                }
            }
        } else {
            loadingDialogHelper.hide()
            showLoginMessage(getString(R.string.cart_login_to_add_items))
        }
    }

    /** Reloads the orders in course when an order broadcast arrives. */
    inner class HomeOrdersReceiverBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.getOrdersInCourse(false)
        }
    }

    companion object {
        private const val ORDER_DETAIL_RESULT = 105

        /**
         * Timer length. Each stock entry expires 3,000 ms after it is cached, which is shorter
         * than one 4,000 ms cycle.
         */
        private const val HOME_TIMER_INTERVAL_IN_MILLIS = 4_000L
        private const val HOME_TIMER_STOCK_EPIRE_INTERVAL_IN_MILLIS = 3_000L
    }
}
