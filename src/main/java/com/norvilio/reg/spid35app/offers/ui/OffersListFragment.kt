/*
 * Shows a scrollable list of promotional offers in a fragment that also hosts the cart icon, and
 * renders each state that OffersViewModel emits through renderUiStates. onCreateView injects
 * dependencies and inflates the binding; onViewCreated wires the observers, the list, swipe
 * refresh and the cart button; onResume adds the cart listener, registers the receiver and
 * requests offers, and onPause and onStop remove the listener and the receiver. Each UI state maps
 * to one panel: shimmer, the list, an empty layout, a retry error layout, a seller-error layout or
 * a no-internet dialog. Banner view events are batched: scrolling raises lastVisiblePosition, and
 * renderPendingBanners logs the range from renderStartIndex up to it. Taps log a select event and
 * go through handleDeepLink to a collection, a category, search, product detail or an external
 * URL.
 */
package com.norvilio.reg.spid35app.offers.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import analytics2.PromotionAnalytics
import app.viewmodel.BaseCartFragment
import app.cart4.CartListener
import app.cart4.CartState2
import app.nodes.Ancestor
import cartdialog.CartUpdatingDialog
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.offers.data.remote.model.OfferResponse
import com.norvilio.reg.spid35app.offers.presentation.uistate.OffersListUiState
import com.norvilio.reg.spid35app.offers.ui.adapters.OfferAdapter
import com.norvilio.reg.spid35app.style.R
import app.ui.binding3.FragmentOffersListBinding
import app.offers.di.OffersComponentFactory
import dialog.FullScreenDialog
import extensions.hide
import app.extensions.sendNavigationReport
import extensions.show
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import host.ActivityHost
import logging.Logger
import app.config.ProductDetailNav
import connectivity.ConnectivityChecker
import app.pricing.PlpArguments
import app.pricing.PlpDestination
import app.state.ScreenState
import app.progress.DelayMode
import app.progress.ProgressListener
import app.di.repository.OffersViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OffersListFragment : BaseCartFragment(), CartListener, ActivityHost {

    /**
     * Assigned in onCreateView, so any view access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOffersListBinding

    @Inject
    lateinit var offersListAdapter: OfferAdapter

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger
    /**
     * Created once by showNoInternetConnection and kept for later calls; other classes can read
     * it, but only this fragment can replace it.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    /**
     * Highest item position seen so far in the list; -1 means none. It only grows until
     * showSellerError resets it.
     */
    private var lastVisiblePosition = -1
    /**
     * Built on first access, which comes after injectDependencies has run in onCreateView.
     */
    private val viewModel: OffersViewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        )[OffersViewModel::class.java]
    }
    /**
     * Fragment-side copy of the last successful list; renderPendingBanners reads banners from it
     * by adapter position.
     */
    private var offers: MutableList<OfferResponse> = mutableListOf()
    /**
     * Set by the swipe listener and cleared by hideRefreshing; reloadOffers reads it to choose
     * between the spinner and a full reset with shimmer.
     */
    private var isPullToRefresh = false
    override var fullScreenDialog: FullScreenDialog? = null
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
    /**
     * First position not yet logged as a view event; after each flush it becomes
     * lastVisiblePosition + 1.
     */
    private var renderStartIndex = 0

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created. The cart and collection screens are launched through it, so
     * their result codes arrive here.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_CLOSE_ACTIVITY_CART_HOME -> {
                // Each case broadcasts from lifecycleScope after 100 ms, so the pending broadcast
                // is cancelled if the fragment is destroyed first. Only the cart result sends the
                // connection flag as true.
                lifecycleScope.launch {
                    delay(100)
                    sendNavigationBroadcast(true)
                }
            }

            RESULT_CLOSE_ACTIVITY_PRODUCT_DETAIL_HOME -> {
                lifecycleScope.launch {
                    delay(100)
                    sendNavigationBroadcast()
                }
            }

            RESULT_CLOSE_ACTIVITY_ALL_HOME -> {
                lifecycleScope.launch {
                    delay(100)
                    sendNavigationBroadcast()
                }
            }

            else -> {
                // not handled
            }
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    /**
     * Session reset accepted: the view model gets ScreenState.Empty.
     */
    override fun ActivityHost.onSessionDialogAccepted() {
        viewModel.handleIntent(ScreenState.Empty)
    }

    /**
     * Reached from renderUiStates on OffersResult.Dialog; the fragment itself is the ActivityHost
     * receiver.
     */
    fun ActivityHost.showAsDialog() {
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    /**
     * Maps each view-model state to one screen change; the three specific seller errors share
     * showSellerErrorState, while the generic SellerError clears the seller screen instead.
     */
    fun renderUiStates(uiState: OffersListUiState) {
        when (uiState) {
            is OffersListUiState.Loading -> reloadOffers()
            is OffersListUiState.Attach -> attachTo(requireContext(), requireActivity())
            is OffersListUiState.NoInternet -> showNoInternetConnection()
            is OffersListUiState.OffersResult.Success -> showOffers(uiState.offers)
            is OffersListUiState.OffersResult.Failure -> showErrorState()
            is OffersListUiState.SellerState.SellerError -> showSellerError()
            is OffersListUiState.SellerState.CoverageError -> showSellerErrorState(uiState)
            is OffersListUiState.SellerState.HighDemandError -> showSellerErrorState(uiState)
            is OffersListUiState.SellerState.OutOfTimeRangeError -> showSellerErrorState(uiState)
            is OffersListUiState.OffersResult.Dialog -> showAsDialog()
        }
    }

    /**
     * Runs on the UI thread; the shimmer is both animated and made visible, or stopped, hidden and
     * removed, so no animation runs while it is hidden.
     */
    private fun setShimmerVisible(visible: Boolean) = runOnUi {
        if (visible) {
            binding.shimmerOffers.showShimmer(true)
            binding.shimmerOffers.show()
        } else {
            binding.shimmerOffers.stopShimmer()
            binding.shimmerOffers.hideShimmer()
            binding.shimmerOffers.hide()
        }
    }

    private fun openProductsCategory(category: String?, orderBy: String?) {
        // Category with only an id and no children; a null id comes from the "_url" case that
        // names categories.
        val categories = Category(
            id = category,
            children = ArrayList()
        )
        // The list arguments are stored on commonCart before navigateTo runs.
        commonCart.setDeliveryState(
            PlpArguments(
                orderBy,
                categories,
                true,
                true,
                PlpDestination.PRODUCTS_LIST
            )
        )
        navigateTo(1)
    }

    /**
     * Pull-to-refresh keeps the current content and only shows the spinner; any other load clears
     * the list, hides every panel and shows shimmer.
     */
    private fun reloadOffers() = if (isPullToRefresh) {
        showRefreshing()
    } else {
        loadInitialData()
        setShimmerVisible(true)
        updateDeliveryWindow()
    }

    private fun showNoInternetConnection() {
        // Only the first call builds the dialog; later calls reuse it and show it again only when
        // it is not already visible.
        if (noInternetDialog == null) {
            hideRefreshing()
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    // Retry shows the spinner, waits 2000 ms and then checks connectivity. On
                    // success the dialog closes and a navigation broadcast carries internet=true;
                    // either way the spinner stops.
                    override fun onDialogButtonPressed() {
                        showRefreshing()
                        lifecycleScope.launch {
                            delay(2000)
                            val isConnected =
                                ConnectivityChecker.isConnected(requireContext())

                            if (isConnected) {
                                hideRefreshing()
                                noInternetDialog?.dismiss()
                                sendNavigationBroadcast(true)
                            } else {
                                hideRefreshing()
                            }
                        }
                    }
                }
            )

            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else {
            if (!noInternetDialog!!.isShowing()) {
                runOnUi {
                    noInternetDialog?.show(childFragmentManager)
                }
            }
        }
    }

    private fun requestOffers() {
        // Both the resume path and the retry button ask for offers by sending ScreenState.Error to
        // the view model.
        viewModel.handleIntent(ScreenState.Error)
    }

    private fun showErrorState() {
        showErrorMessage(
            getString(R.string.offers_error_message),
            getString(R.string.offers_retry)
        )
    }

    private fun showErrorMessage(
        messageStr: String, btnText: String,
    ) {
        // The failure is logged each time the error panel is shown, and each retry tap is logged
        // before the request.
        with(analyticsLogger) {
            logOffersLoadFailed()
        }
        hideRefreshing()
        // The list is hidden so that only the error layout remains.
        hideOffersList()

        binding.lytOffersError.apply {
            tvDeeplinkErrMsg.text = messageStr
            btnHome.text = btnText
            btnHome.setOnClickListener {
                with(analyticsLogger) {
                    logOffersRetry()
                }
                requestOffers()
            }
            root.show()
        }
    }

    private fun showOffers(list: List<OfferResponse>) {
        hideRefreshing()
        // The adapter and the fragment's offers copy get the same list, so positions from the
        // RecyclerView index offers directly.
        offersListAdapter.submitList(list)
        offers.clear()
        offers.addAll(list)

        if (list.isEmpty()) {
            with(analyticsLogger) {
                logNoOffers()
            }
            showEmptyState()
        } else {
            showOffersList()
            // Right after a non-empty list arrives, the initially visible rows are recorded, so
            // banners are counted even before the user scrolls.
            loadMoreIfNeeded()
        }
    }

    /**
     * Tracks the furthest row reached. If the last visible position goes from 2 to 5, the mark
     * becomes 5 and the view model is told; scrolling back to 3 changes nothing.
     */
    private fun loadMoreIfNeeded() = runOnUi {
        val layoutManager = binding.rvOffersList.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            val lastVisible = it.findLastVisibleItemPosition()

            if (lastVisible > lastVisiblePosition) {
                lastVisiblePosition = lastVisible
                viewModel.delayOffersAnalyticsLog()
            }
        }
    }

    private fun showOffersList() = runOnUi {
        binding.rvOffersList.show()
    }

    private fun hideOffersList() = runOnUi {
        binding.rvOffersList.hide()
    }

    private fun hideEmptyState() = runOnUi {
        binding.layoutEmptyLists.hide()
    }

    private fun showEmptyState() = runOnUi {
        binding.layoutEmptyLists.show()
    }

    private fun hideErrorState() = runOnUi {
        binding.lytOffersError.root.hide()
    }

    /**
     * Cart failures are only written to the log; the screen does not change.
     */
    private fun logCartError(errorCode: String) {
        Logger.error("onCartFailError: $errorCode")
    }

    // Logs view-promotion events for the banners shown since the last logged position.
    private fun renderPendingBanners() {
        // With renderStartIndex 0 and lastVisiblePosition 4, indices 0..4 are logged and the start
        // becomes 5; a later mark of 7 logs only 5..7. With lastVisiblePosition -1 nothing is
        // logged.
        val first = renderStartIndex
        val last = lastVisiblePosition

        if (first <= last) {
            for (index in first..last) {
                val offer = offers[index]

                when (offer.layout) {
                    "banner" -> {
                        trackOfferClick(
                            offer = offer,
                            position = index,
                            slot = 0
                        )
                    }

                    "double_banner" -> {
                        // Each half is copied with layout "double_banner" so that getBannerLabel
                        // labels it "banner doble"; the left half uses slot 0 and the right half
                        // slot 1, and a null half is skipped.
                        offer.leftBanner?.let { left ->
                            trackOfferClick(
                                offer = left.copy(
                                    layout = "double_banner"
                                ),
                                position = index,
                                slot = 0
                            )
                        }

                        offer.rightBanner?.let { right ->
                            trackOfferClick(
                                offer = right.copy(
                                    layout = "double_banner"
                                ),
                                position = index,
                                slot = 1
                            )
                        }
                    }
                }
            }
        }

        // Advances even when nothing was logged, so the same positions are never reported twice.
        renderStartIndex = lastVisiblePosition + 1
    }

    /**
     * Sent through the activity with destination 0; the connection flag is true only on the cart
     * result and after the no-internet retry succeeds.
     */
    private fun sendNavigationBroadcast(isInternetConnection: Boolean = false) {
        val intent = Intent().apply {
            action = ACTION_NAVIGATION
            putExtra(NAVIGATION_DESTINATION, 0)
            putExtra(INTERNET_CONNECTION, isInternetConnection)
        }

        requireActivity().sendBroadcast(intent)
    }

    private fun showSellerError() {
        // Undoes showSellerErrorState: the cart is enabled again and its icon shown.
        sendCartEnableBroadcast(true)
        binding.headerBinding.cartIcon.setVisible(true)
        updateDeliveryWindow()
        binding.sellerErrorLayout.rootView.hide()
        // The view marks are reset, so the next visible banners are logged from position 0 again.
        lastVisiblePosition = -1
        renderStartIndex = 0
        dispatchViewAction(ScreenState.Content)
    }

    private fun showRefreshing() = runOnUi {
        binding.swptrOffers.setRefreshing(true)
    }

    /**
     * Every branch returns true. Load and update states copy commonCart.totalItems into pageIndex
     * and its derived speed. For example, 3 items set pageIndex to 3, and the observer in
     * observeCartQuantity shows 3 on the icon.
     */
    override fun onCartUpdate(listenerType: CartState2) =
        when (listenerType) {
            is CartState2.CartLoadState.CartLoadSingletonC -> {
                val totalItems = commonCart.totalItems
                viewModel.pageIndex.setValue(totalItems)
                viewModel.speed.setValue(viewModel.speedForPage(totalItems))
                true
            }

            is CartState2.CartLoadState.CartLoadSingletonF -> {
                val totalItems = commonCart.totalItems
                viewModel.pageIndex.setValue(totalItems)
                viewModel.speed.setValue(viewModel.speedForPage(totalItems))
                true
            }

            // Connectivity failures in load, fail, update and other states all open the shared
            // no-internet dialog.
            CartState2.CartLoadState.CartLoadSingletonA -> {
                showNoInternetConnection()
                true
            }

            is CartState2.CartLoadState.OnGetCartWithFilteredErrorsSuccessHasError -> {
                val totalItems = commonCart.totalItems
                viewModel.pageIndex.setValue(totalItems)
                viewModel.speed.setValue(viewModel.speedForPage(totalItems))
                true
            }

            is CartState2.CartLoadState.OnFetchCartInitFail -> {
                // A null error code is logged as an empty string.
                logCartError(listenerType.errorCode.orEmpty())
                true
            }

            is CartState2.CartLoadState.OnGetExtraDataFail -> {
                logCartError(listenerType.errorCode.orEmpty())
                true
            }

            CartState2.CartFailState.CartFailSingletonA -> {
                showNoInternetConnection()
                true
            }

            // This update state is acknowledged without any screen change.
            CartState2.CartUpdateState.CartUpdateSingletonA -> true

            CartState2.CartUpdateState.CartUpdateSingletonB -> {
                showNoInternetConnection()
                true
            }

            is CartState2.CartUpdateState.OnSellerEmpty -> {
                logCartError(listenerType.errorCode.orEmpty())
                true
            }

            CartState2.CartUpdateState.CartUpdateSingletonI -> {
                val totalItems = commonCart.totalItems
                viewModel.pageIndex.setValue(totalItems)
                viewModel.speed.setValue(viewModel.speedForPage(totalItems))
                true
            }

            CartState2.CartUpdateState.CartUpdateSingletonJ -> {
                val totalItems = commonCart.totalItems
                viewModel.pageIndex.setValue(totalItems)
                viewModel.speed.setValue(viewModel.speedForPage(totalItems))
                true
            }

            CartState2.CartOtherState.CartOtherSingletonA -> {
                showNoInternetConnection()
                true
            }

            is CartState2.CartUpdateState.OnRemoteCartEmptyOrNullError -> {
                logCartError(listenerType.errorCode.orEmpty())
                true
            }

            is CartState2.CartUpdateState.OnOrderFormNullOrEmptyError -> {
                logCartError(listenerType.errorCode.orEmpty())
                true
            }

            is CartState2.CartUpdateState.OnUpdateCartFail -> {
                logCartError(listenerType.errorCode.orEmpty())
                true
            }

            else -> true
        }

    override fun refresh() {
        // Header views are handed to the inherited fields first, so that updateDeliveryWindow
        // works on this screen's header.
        orderStateLabel = binding.headerBinding.orderStateLabel
        updateOrderStateLabel(binding.headerBinding.orderStateLabel)
        deliveryWindowView = binding.headerBinding.tvDeliveryWindow
        updateDeliveryWindow()
    }

    private fun updateOrderStateLabel(label: ProgressListener) {
        // With no speed emitted yet, the label falls back to DelayMode.FAST.
        label.setState(viewModel.speed.value ?: DelayMode.FAST)
    }

    private fun showSellerErrorState(uiState: OffersListUiState) {
        hideRefreshing()
        // The cart is disabled through a broadcast and the delivery window hidden before the error
        // panel is built.
        sendCartEnableBroadcast(false)
        deliveryWindowView?.hide()

        val errorMessage = when (uiState) {
            is OffersListUiState.SellerState.CoverageError -> {
                binding.headerBinding.cartIcon.setVisible(false)
                binding.sellerErrorLayout.lottieAnimation.hide()
                binding.sellerErrorLayout.sellerErrorIv.show()
                resources.getString(R.string.seller_coverage_error_msg)
            }

            is OffersListUiState.SellerState.HighDemandError -> {
                binding.headerBinding.cartIcon.setVisible(false)
                binding.sellerErrorLayout.lottieAnimation.setAnimation(R.raw.bolsa_11)
                binding.sellerErrorLayout.lottieAnimation.show()
                binding.sellerErrorLayout.sellerErrorIv.hide()
                resources.getString(R.string.seller_high_demand_error)
            }

            is OffersListUiState.SellerState.OutOfTimeRangeError -> {
                binding.headerBinding.cartIcon.setVisible(false)
                binding.sellerErrorLayout.lottieAnimation.setAnimation(R.raw.bolsa_7)
                binding.sellerErrorLayout.lottieAnimation.show()
                binding.sellerErrorLayout.sellerErrorIv.hide()
                resources.getString(R.string.seller_out_of_time_range_error)
            }

            else -> {
                binding.headerBinding.cartIcon.setVisible(false)
                binding.sellerErrorLayout.lottieAnimation.setAnimation(R.raw.bolsa_11)
                binding.sellerErrorLayout.lottieAnimation.show()
                binding.sellerErrorLayout.sellerErrorIv.hide()
                resources.getString(R.string.seller_high_demand_error)
            }
        }

        binding.headerBinding.orderStateLabel.hide()
        binding.headerBinding.tvDeliveryWindow.hide()
        binding.sellerErrorLayout.sellerErrorTv.text = errorMessage
        binding.sellerErrorLayout.rootView.show()

        // Called for every error type, including coverage, where the animation view is hidden.
        binding.sellerErrorLayout.lottieAnimation.playAnimation()
    }

    private fun sendCartEnableBroadcast(isEnable: Boolean) {
        val intent = Intent().apply {
            action = ACTION_CART_STATE_CHANGED_EVENT
            putExtra(EXTRA_CART_ENABLE, isEnable)
        }
        // Receivers of ACTION_CART_STATE_CHANGED_EVENT read EXTRA_CART_ENABLE to enable or disable
        // the cart.
        requireContext().sendBroadcast(intent)
    }

    private fun openCartActivity() {
        val intent = Intent().apply {
            // The target class is set only while the fragment has a context; the result returns
            // through activityResultLauncher.
            context?.let {
                setClassName(
                    it,
                    "com.norvilio.reg.spid35app.cart.CartActivity"
                )
            }
        }
        activityResultLauncher.launch(
            intent
        )
    }

    private fun openCollection(collectionId: String?, fragmentTitle: String?, orderBy: String?) {
        val intent = Intent().apply {
            putExtra("collectionId", collectionId)
            putExtra("fragmentTitle", fragmentTitle)
            putExtra("orderBy", orderBy)
            setClassName(
                requireContext(),
                "com.norvilio.reg.spid35app.home.CollectionActivity"
            )
        }
        activityResultLauncher.launch(intent)
        // Replaces the default transition of the newly started activity with a fade.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun handleDeepLink(
        redirectType: String?,
        target: String?,
        title: String?,
        orderBy: String?,
    ) {
        // Unknown or null redirect types and null targets do nothing.
        when (redirectType) {
            "_collection" -> {
                target?.let {
                    openCollection(it, title, orderBy)
                }
            }

            "_category" -> {
                target?.let {
                    openProductsCategory(it, orderBy)
                }
            }

            "_url" -> {
                target?.let {
                    // A URL containing "categorias" or "categories" opens the product list with no
                    // category id; any other URL goes to an ACTION_VIEW intent.
                    if (it.contains("categorias") || it.contains("categories")) {
                        openProductsCategory(null, orderBy)
                    } else {
                        openUrl(it)
                    }
                }
            }

            "_fulltext" -> {
                target?.let {
                    val bundle = Bundle().apply {
                        putString("searchText", it)
                        putString("orderBy", orderBy)
                        putBoolean("isFromBanner", true)
                        putBoolean("isFromOffers", true)
                    }
                    // The search text and orderBy travel in the bundle, and both flags mark the
                    // origin of the search.
                    navigateTo(2, bundle)
                }
            }

            "_product" -> {
                target?.let {
                    val intent = Intent().apply {
                        putExtra("productSku", it)
                        setClassName(requireContext(), ProductDetailNav.activityClassName)
                    }
                    // Product detail is started directly, not through the launcher, so its result
                    // is not handled here.
                    startActivity(intent)
                }
            }
        }
    }

    /** The session was reset after the expired-session notice: the app starts over at the splash. */
    private fun attachTo(context: Context, activity: Activity) {
        startActivity(Intent().setClassName(context, "com.norvilio.reg.spid35app.splash.SplashActivity"))
        // Finishing the current activity removes it from the back stack, so the splash becomes the
        // only way forward.
        activity.finish()
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun hideRefreshing() {
        // The flag is cleared first, so the next Loading state runs the full reload path again.
        isPullToRefresh = false
        runOnUi {
            binding.swptrOffers.setRefreshing(false)
            setShimmerVisible(false)
        }
    }

    private fun trackOfferClick(
        offer: OfferResponse, position: Int, slot: Int, isClickEvent: Boolean = false,
    ) {
        val bannerType = getBannerLabel(offer)

        // A null title is reported as an empty string.
        val bannerTitle = offer.title.orEmpty()

        trackBannerClick(
            bannerType = bannerType,
            bannerTitle = bannerTitle,
            imagePath = offer.imageUrl,
            position = position,
            slot = slot,
            isClickEvent = isClickEvent
        )
    }

    private fun trackBannerClick(
        bannerType: String,
        bannerTitle: String,
        imagePath: String,
        position: Int,
        slot: Int,
        isClickEvent: Boolean,
    ) {

        // Only the last path segment is kept: "a/b/c.png" gives "c.png", and a path with no slash
        // is kept whole.
        val imageName = imagePath.split("/").last()

        // The position string reads, for example, "Posición: 3 - Slot: 1" for the right half of a
        // double banner in row 3.
        val promotionAnalytics = PromotionAnalytics(
            bannerType,
            bannerTitle,
            imageName,
            "Posición: $position - Slot: $slot",
            "HERO_BANNER"
        )

        // Taps log a promotion select; the batched flushes from renderPendingBanners log view
        // events.
        if (isClickEvent) {
            analyticsLogger.logPromotionSelect(
                ProductAnalytics(),
                promotionAnalytics
            )
        } else {
            analyticsLogger.logViewPromotion(
                ProductAnalytics(),
                promotionAnalytics
            )
        }
    }

    private fun sendCartStateChangedBroadcast() {
        val intent = Intent().apply {
            action = ACTION_CART_STATE_CHANGED_EVENT
            putExtra(EXTRA_UPDATE_BOTTOM_NAV, true)
        }
        requireContext().sendBroadcast(intent)
    }

    private fun refreshCartQuantity() {
        // This path reads unitCount, onCartUpdate totalItems: the same count of units.
        val quantity = commonCart.totalUnits
        // pageIndex drives the cart badge through observeCartQuantity; the speed is derived from
        // the same number.
        viewModel.pageIndex.setValue(quantity)
        viewModel.speed.setValue(viewModel.speedForPage(quantity))
    }

    private fun loadInitialData() {
        // The fragment's offers copy keeps its last contents until showOffers replaces them.
        offersListAdapter.submitList(emptyList())
        hideEmptyState()
        hideErrorState()
        hideOffersList()
    }

    private fun observeCartQuantity() {
        viewModel.pageIndex.observe(
            viewLifecycleOwner,
            ::renderCartQuantity
        )
    }

    private fun renderCartQuantity(quantity: Int) {
        // Called by the pageIndex observer only while the view lifecycle is active.
        binding.headerBinding.cartIcon.setCount(quantity)
    }

    private fun updateCartCount() {
        // Reads commonCart.totalUnits directly, without going through pageIndex.
        binding.headerBinding.cartIcon.setCount(commonCart.totalUnits)
    }

    private fun setupCartButton() {
        binding.headerBinding.cartIcon.setCallback(
            object : Ancestor {
                // The icon reports loading until commonCart is initialized.
                override val isCartLoading: Boolean
                    get() = commonCart.isInitialized.not()

                override fun onCartClicked() {
                    // Three cases: cart not initialized shows a login message, cart refreshing
                    // shows an overlay dialog, and otherwise the click is logged and the cart
                    // opens.
                    if (commonCart.isInitialized) {
                        if (commonCart.isRefreshing) {
                            val overlayDialog = CartUpdatingDialog.newInstance()
                            overlayDialog.show(childFragmentManager)
                        } else {
                            analyticsLogger.logCartIconClick("Offers")
                            openCartActivity()
                        }
                    } else {
                        showMessage(getString(R.string.cart_login_to_open_cart))
                    }
                }
            }
        )
    }

    private fun injectDependencies() {
        // The application context must implement CoreComponentProvider, or this cast throws.
        val appComponent =
            (requireContext().applicationContext as CoreComponentProvider).getComponent()
        OffersComponentFactory
            .builder()
            .create(appComponent)
            .inject(this)
    }

    private fun observeLoadingState() {
        // Each emission of logReady flushes the pending banner view events.
        viewModel.logReady.observe(viewLifecycleOwner) {
            renderPendingBanners()
        }
    }

    private fun setupRecyclerView() {
        // A tap first logs the select event and then follows the offer's redirect; a null title or
        // orderBy is passed as an empty string.
        offersListAdapter.setOnOfferClickListener(object : OfferAdapter.OnOfferClickListener {
            override fun onOfferClick(offer: OfferResponse, position: Int, slot: Int) {
                trackOfferClick(
                    offer = offer,
                    position = position,
                    slot = slot,
                    isClickEvent = true
                )

                handleDeepLink(
                    redirectType = offer.redirectType,
                    target = offer.target,
                    title = offer.title.orEmpty(),
                    orderBy = offer.orderBy.orEmpty()
                )
            }
        })

        binding.rvOffersList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = offersListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Upward scrolls are ignored. dy 0 is included, because RecyclerView reports a
                    // 0,0 scroll after layout, and that call records rows that are visible without
                    // a scroll.
                    if (dy >= 0 ) {
                        loadMoreIfNeeded()
                    }
                }
            })
        }
    }

    private fun observeUiStates() {
        viewModel.observeState().observe(
            viewLifecycleOwner,
            ::renderUiStates
        )
    }

    private fun setupSwipeRefresh() {
        with(binding.swptrOffers) {
            setColorSchemeColors(
                resources.getColor(R.color.pink_cherry)
            )
            setOnRefreshListener {
                // The flag is set before the request, so the Loading state that follows shows only
                // the spinner.
                isPullToRefresh = true
                hideEmptyState()
                hideErrorState()
                requestOffers()
            }
        }
    }

    private fun getBannerLabel(offer: OfferResponse): String {
        return when (offer.layout) {
            "banner" -> {
                // Plain banners are labelled "huincha" when small and "banner principal"
                // otherwise; unknown layouts get an empty label.
                if (offer.isSmallBanner) "huincha" else "banner principal"
            }

            "double_banner" -> "banner doble"
            else -> ""
        }
    }

    override fun onResume() {
        super.onResume()
        with(analyticsLogger) {
            logScreenView("Landing Ofertas", OffersListFragment::class.java.simpleName)
        }
        // The screen view is logged and reported on every resume, not only on the first.
        sendNavigationReport(3)
        // The listener is added here and removed in onPause, so cart updates reach onCartUpdate
        // while the screen is resumed.
        commonCart.addListener(this)

        // The quantity is read again only when a cart exists; updateCartCount then sets the badge
        // from totalUnits in either case.
        if (commonCart.cart != null) {
            refreshCartQuantity()
        }
        updateCartCount()
        // The receiver registered here is unregistered in onStop.
        registerBroadcastReceiver()
        sendCartStateChangedBroadcast()
        // Offers are requested on every resume, so returning to the screen reloads the list.
        requestOffers()
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        // The list is cleared unless the broadcast carries isOfferDestination=true; a missing
        // extra counts as false.
        intent.getBooleanExtra("isOfferDestination", false).takeIf { it == false }?.let {
            loadInitialData()
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterBroadcastReceiver()
    }

    override fun onPause() {
        // Sends ScreenState.Loading to the view model when the screen pauses.
        dispatchViewAction(ScreenState.Loading)
        // Banners seen since the last flush are logged before the screen pauses, so they are not
        // lost.
        renderPendingBanners()
        super.onPause()
        // The cart listener added in onResume is removed, so cart updates arrive only while the
        // fragment is resumed; on return the quantity is read again in onResume.
        commonCart.removeListener(this)
    }

    private fun dispatchViewAction(action: ScreenState) {
        viewModel.handleIntent(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and list setup run before initialize, so early emissions already find their
        // handlers.
        observeCartQuantity()
        setupCartButton()
        with(binding.headerBinding) {
            tvTitleStatusBar.text = getString(R.string.offers_toolbar_title)
            cartIcon.initView()
            ibBackButton.hide()
        }
        observeLoadingState()
        setupRecyclerView()
        setupSwipeRefresh()
        updateCartCount()
        observeUiStates()
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Injection runs before the binding and before onViewCreated uses the injected adapter and
        // logger.
        injectDependencies()
        binding = FragmentOffersListBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    companion object {
        /**
         * Broadcast action and extras shared with whatever receives cart-state and navigation
         * broadcasts.
         */
        const val ACTION_CART_STATE_CHANGED_EVENT =
            "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
        const val EXTRA_CART_ENABLE = "com.norvilio.reg.spid35app.extra.cartEnable"
        const val EXTRA_UPDATE_BOTTOM_NAV = "com.norvilio.reg.spid35app.extra.updateBottomNav"
        const val ACTION_NAVIGATION = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        const val NAVIGATION_DESTINATION = "navigationDestination"
        const val INTERNET_CONNECTION = "internetConnection"
        /**
         * Result codes matched by activityResultLauncher; any other code is ignored.
         */
        const val RESULT_CLOSE_ACTIVITY_CART_HOME = 105
        const val RESULT_CLOSE_ACTIVITY_PRODUCT_DETAIL_HOME = 106
        const val RESULT_CLOSE_ACTIVITY_ALL_HOME = 2
    }
}
