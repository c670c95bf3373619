package com.norvilio.reg.spid35app.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import birthdate.BirthDateDialog
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import app.cart4.CartState2
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeContent
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.domain.IsArgentinaOrBrazilUseCase
import app.domain.IsCountryCachedUseCase
import app.domain.IsCountryValidUseCase
import app.ui.screens.HomeFragmentBinding
import dummy.DummyEnabler
import app.extensions.parseDateTime
import app.extensions.sendNavigationReport
import app.ui.fulldialog.FullScreenDialogFragment
import ui.intent3.ScreenIntent
import app.ui.state2.UiState
import app.home3.GetIsHomeDeprecatedUseCase
import homeusecase.NeedsToEvaluateLocationUseCase
import app.home3.ReadAndClearHomeDeprecatedUseCase
import host.ActivityHost
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.hideLoading
import location.LocationUtil
import app.fullscreen.NoInternetDialogFragment
import app.order.span.OrderStateView
import app.order.span.SpannedOrderStateListener
import app.validation.PriceFormatter
import app.session.SessionPingScheduler
import common.WithoutStockDataModel
import styles.R
import tasks.ScheduledTask

class HomeFragment : BaseCartFragment(), CartListener, ActivityHost {
    private var pendingJob: ScheduledTask? = null
    private var scheduledJob: ScheduledTask? = null
    var bannerAdapter: NoInternetDialogFragment? = null
    var errorFragment: FullScreenDialogFragment? = null
    private var hasSellerError = false
    private var cachedWidgets = HashMap<String, WithoutStockDataModel>()
    private var collectionProducts = HashMap<String, WithoutStockDataModel>()
    private var hasLocationPermission = false
    private var birthDateDialog: BirthDateDialog? = null
    private var showDeliveryHeader = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var lastUiState: UiState? = null
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment
    private var isRefreshing: Boolean = false
    @Inject
    lateinit var productConverter: DummyEnabler
    @Inject
    lateinit var getIsHomeDeprecatedUseCase: GetIsHomeDeprecatedUseCase
    @Inject
    lateinit var needsToEvaluateLocation: NeedsToEvaluateLocationUseCase
    @Inject
    lateinit var isHomeDeprecatedUseCase: ReadAndClearHomeDeprecatedUseCase
    private var bottomSheet2: ComposeBottomSheetDialog? = null
    @Inject
    lateinit var locationUtil: LocationUtil
    @Inject
    lateinit var trackingHelper: PriceFormatter
    @Inject
    lateinit var cartRepository: IsCountryValidUseCase
    @Inject
    lateinit var isPeruCurrentCountry: IsCountryCachedUseCase
    @Inject
    lateinit var cartRepository2: IsArgentinaOrBrazilUseCase
    private lateinit var binding: HomeFragmentBinding
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var deliveryWindowView2: OrderStateView? = null
    protected lateinit var cartMessage: String
    private lateinit var userEmail: String
    private var fragmentAttached: AtomicBoolean? = null
    private lateinit var countryIso: String
    private var hasCoverageError = false
    private lateinit var cartRetryHelper: CartRetryHelper


    companion object {
        private const val DIALOG_START_PAGE = "Home (inicio)"
    }


    /**
     * Handles every cart state and always returns true. All load and update failures show the same
     * error with reloadCart as the retry action; the generic errors go to handleCartError instead.
     */
    override fun onCartUpdate(listenerType: CartState2): Boolean {
        when (listenerType) {
            is CartState2.CartLoadState.CartLoadCountChanged -> {
                val cartModel = cartViewModel.itemCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))

            }
            is CartState2.CartLoadState.CartInitFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartLoadState.CartExtraDataFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartLoadState.CartFilteredErrorsFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartLoadState.CartLoadSuccess -> {
                // Load states count with itemCount(), while the update and alert states below use
                // productCount().
                val cartModel = cartViewModel.itemCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                // Listener refreshes run inside runSafely so that one failing listener does not
                // stop the badge update after it.
                runSafely {
                    cartListeners.forEach { it.refresh() }
                }
                updateCartBadge()
            }
            is CartState2.CartLoadState.CartLoadRefreshed -> {
                val cartModel = cartViewModel.itemCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                runSafely {
                    cartListeners.forEach { it.refresh() }
                }
                updateCartBadge()
            }
            is CartState2.CartLoadState.CartLoadSynced -> {
                val cartModel = cartViewModel.itemCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                updateCartBadge()
            }
            is CartState2.CartLoadState.CartLoadDialogRequired -> {
                openHostDialog(this)
            }
            is CartState2.CartUpdateState.CartOrderFormNullOrEmpty -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.CartRemoteCartEmptyOrNull -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.CartSellerEmpty -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.CartUpdateFail -> {
                showCartError(listenerType.errorCode) {
                    reloadCart()
                }
            }
            is CartState2.CartUpdateState.CartUpdateCountChanged -> {
                val cartModel = cartViewModel.productCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                refreshCartSection()
                runSafely {
                    cartListeners.forEach { it.refresh() }
                }
            }
            is CartState2.CartUpdateState.CartUpdateSuccess -> {
                // currentCart() must be non-null when this state arrives; the !! throws otherwise.
                val model = cartViewModel.currentCart()
                updateCart(model!!)
                val cartModel = cartViewModel.itemCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                refreshCartSection()
                runSafely {
                    cartListeners.forEach { it.refresh() }
                }
            }
            is CartState2.CartUpdateState.CartUpdateDialogRequired -> {
                openHostDialog(this)
            }
            is CartState2.CartAlertState.CartAlertCard -> {
                val cartModel = cartViewModel.productCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                showCartAlert()
                runSafely {
                    cartListeners.forEach { it.refresh() }
                }
            }
            // Matched as an object, not by type, so this branch needs no `is`.
            CartState2.CartAlertState.CartAlertDismissed -> {
                val cartModel = cartViewModel.productCount()
                viewModel.cartQuantity.l(cartModel)
                viewModel.cartQuantityText.l(viewModel.formatCartQuantity(cartModel))
                refreshCartSection()
                runSafely {
                    cartListeners.forEach { it.refresh() }
                }
            }
            is CartState2.CartAlertState.CartAlertProduct -> {
                showProductAlert(listenerType.itemId)
            }
            CartState2.CartUpdateState.CartUpdateDialogRequired -> {
                openHostDialog(this)
            }
            CartState2.CartLoadState.GenericError -> {
                handleCartError()
            }
            CartState2.CartFailState.GenericError -> {
                handleCartError()
            }
            CartState2.CartOtherState.GenericError -> {
                handleCartError()
            }
            CartState2.CartUpdateState.GenericError -> {
                handleCartError()
            }
        }
        return true
    }

    override fun refresh() {
        // The order-state listener is rebuilt only once the delivery window view exists.
        deliveryWindowView2?.let {
            setOrderStateListener(SpannedOrderStateListener(it, resources))
        }
        setCartAnchorView(binding.toolbarLayout.cartButton)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLaunchers()
        registerReceivers()
        initCartObservers()
        setFirstLoad(true)
        // fetch(0L) passes a cache expiration of zero seconds, so each creation asks the server
        // for fresh values instead of reusing cached ones.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.k()
        remoteConfig.fetch(0L)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        applyTheme()

        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // A missing "email" argument leaves userEmail as an empty string rather than null.
        userEmail = arguments?.getString("email") ?: ""

        binding.headerComposeView.setContent {
            // The header starts from a default HeaderHomeData. It then follows
            // viewModel.headerData for as long as this composition is alive, because
            // LaunchedEffect(Unit) starts the collection once and cancels it when the composition
            // leaves.
            var headerData by remember { mutableStateOf(HeaderHomeData()) }
            LaunchedEffect(Unit) {
                viewModel.headerData.collect { headerData = it }
            }
            HeaderHomeContent(headerData) { viewModel.sendIntent(it) }
        }
        // Keeps the Compose header drawn above its sibling views.
        binding.headerComposeView.bringToFront()
        return binding.root
    }

    override fun onDestroy() {
        // Receivers are unregistered before the base class tears down; clearResources runs after
        // it.
        unregisterReceivers()
        super.onDestroy()
        clearResources()

    }

  override fun onResume() {
    sendNavigationReport(this, 0)

    viewModel.sendIntent(ScreenIntent.ResumeUiIntent)
    // After a seller error, the last rendered state is shown again so the screen does not stay
    // blank on return.
    if (hasSellerError && lastUiState != null) {
      renderUiState(lastUiState!!)
    }

    // Widget and collection caches are rebuilt on every resume, so no data survives from the
    // previous visit.
    cachedWidgets = HashMap()
    collectionProducts = HashMap()
    // Paired with removeListener and unregisterCartObserver in onPause, so cart callbacks only
    // arrive while the fragment is resumed.
    cartViewModel.addListener(this)
    registerCartObserver()

    showBottomBar()

    applyTheme()
    updateToolbar()

    setListenersEnabled(true)

    viewModel.sendIntent(ScreenIntent.SaveShouldShowCountriesBottomSheetUiIntent(false))

    if (cartViewModel.currentCart() != null) {
      updateCartViews()
    }
    setupBanners()
    isRefreshing = false

    if (shouldReloadCart()) {
      // The flag is cleared before reloading so that a single resume triggers at most one reload.
      cartViewModel.setShouldReload(false)
      reloadCart()
    }

    analyticsLogger.trackScreen(DIALOG_START_PAGE, HomeFragment::class.java.simpleName)

    runSafely {
      hideLoading(loadingDialogFragment)
    }

    cartRetryHelper.start()

    // Everything above runs before the base class's onResume; the steps after it run once the base
    // class has resumed.
    super.onResume()
    hasCoverageError = true
    observeOrders()

    resumeTracking()

    // Delivery info is refreshed when there is no valid (present and unexpired) delivery window,
    // or when the cart is pickup. Otherwise it is refreshed only if the selected window has
    // already started. With no selected window, it is refreshed only after a seller error.
    if (!(cartViewModel.hasDeliveryWindow() && !cartViewModel.isDeliveryExpired()) || cartViewModel.isPickup()) {
      refreshDeliveryInfo()
    } else {
      cartViewModel.selectedDeliveryWindow()?.let {
        val startDate = it.startDateUtc?.let { it1 -> parseDateTime(it1) }
        if (Date().after(startDate)) {
          refreshDeliveryInfo()
        }

      } ?: run {
        when {
          hasSellerError -> refreshDeliveryInfo()
        }
      }
    }
    cartViewModel.setShouldReload(false)

  }

    override fun onStop() {
        // The pending cart action is reset before stopping so it is not replayed on return.
        setCartAction(BaseCartFragment.CartAction.NONE_ACTION)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cartViewModel.setShouldReload(false)
        // Another screen reports a restored connection through this result key; only a true
        // "internetConnection" reloads the home.
        setFragmentResultListener("com.norvilio.reg.spid35app.home.ui.plpHomeFragment") { _, bundle ->
            val result = bundle.getBoolean("internetConnection", false)
            if (result) {
                reloadHome()
            }
        }

        // A missing activity or extra counts as no connection.
        val internetStatus =
            activity?.intent?.getBooleanExtra("internetConnection", false) ?: false
        // The reload is skipped when hasLocationPermission is set.
        if (internetStatus && !hasLocationPermission) {
            reloadHome()
        }

        setupStatusBar()

        initViews()
        setupToolbar()
        setupSearch()
        setupListeners()
        binding.toolbarLayout.searchView.reset()
        binding.bottomContainer.bringToFront()
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                binding.swipeRefreshLayout.context,
                R.color.pink_cherry
            )
        )
        setupRecycler()
        setupAdapters()
        cartMessage = getString(R.string.cart_message_button_products_deleted_ok)
        countryIso = resources.getString(R.string.country_iso)
        checkCountry()
        if (isLoggedIn()) {
            viewModel.sendIntent(ScreenIntent.LoggedUserUiIntent)
        }
        // Observers are attached before LoadHomeUiIntent is sent, so the first results it produces
        // are observed.
        observeViewModel()
        setupObservers()

        viewModel.sendIntent(ScreenIntent.LoadHomeUiIntent)

        // The home config is requested only when homeConfigUseCase reports it enabled.
        if (homeConfigUseCase.isEnabled()) {
            viewModel.sendIntent(ScreenIntent.LoadHomeConfigUiIntent)
        }
        checkLocation()

        // Session pinging starts only for an active cart session.
        if (cartViewModel.isSessionActive()) {
            SessionPingScheduler.getInstance(requireContext()).start()
        }
    }


    override fun ActivityHost.onDetachFragment() {
        viewModel.sendIntent(ScreenIntent.HostDetachedUiIntent)
    }

    override fun onPause() {
        cartViewModel.removeListener(this)
        unregisterCartObserver()
        hideBottomBar()
        setListenersEnabled(false)
        // Banner visibility is stored so it can be restored when the fragment comes back.
        viewModel.setBannerVisibility(binding.bannerView.visibilityStatus)
        runSafely {
            hideLoading(loadingDialogFragment)
        }
        bottomSheet2?.let {
            // isVisible here is the fragment's own visibility, not the sheet's; the sheet is
            // dismissed only while the fragment is shown.
            if (isVisible) {
                it.dismiss()
            }
        }
        super.onPause()
    }

    override fun onScheduleDismissed() {
        hideSchedule()
    }


    /**
     * Inner class so the receiver can reach the fragment's viewModel; each broadcast reloads the
     * orders in progress with false.
     */
    inner class HomeOrdersReceiverBroadcast: android.content.BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            viewModel.getOrdersInCourse(false)

        }
    }
}
