/*
 * Shows the detail screen for one order. It reads the order number and entry flags from the
 * fragment arguments, asks OrderDetailViewModel for the order through UiIntent events, and turns
 * each OrderDetailState it emits into status, map, price, product and cancellation views. The
 * rendered detail is kept in viewModel.orderDetail and in fields such as trackingStatus and the
 * map markers, and later handlers such as the cancel button, back, and the map callbacks read that
 * shared state. Cancelling goes from the cancel button through a confirmation dialog, a form or an
 * external page to UiIntent.CancelOrder, and the result states drive the cancelled layout and the
 * follow-up dialogs. Push broadcasts are registered only between onResume and onPause and trigger
 * silent reloads, while server-sent tracking events move the map markers.
 */
package com.norvilio.reg.spid35app.orders.ui

import dialog.FullScreenDialog
import notification.ScreenNotificationCallback as NotifyAlarmCallback
import analytics.SpidAnalyticsLogger
import analytics2.ProductAnalytics
import analytics2.PurchaseAnalytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bitmap.BitmapProvider
import app.order.model.CancelOrderBody
import app.dialog2.CartMessageDialog
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderProduct
import com.norvilio.reg.spid35app.domain.model.orders.OrderProductStatus
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.orders.TrackingLatLng
import com.norvilio.reg.spid35app.domain.remoteconfig.ConfigListReader
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrderDetailViewModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import app.maps.CameraUpdateFactory
import app.maps.GoogleMap
import app.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config.CountryConfig
import app.domain.IsCountryPendingUseCase
import app.orders.databinding.OrderDetailBinding
import app.orders.databinding.OrderProductItemBinding
import app.date.DateUtils
import extensions.hide
import extensions.show
import app.orders.mapping.OrderDetailMapper.formatAddress
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import host.ActivityHost
import app.orders.di.OrdersComponents
import app.intents.UiIntent
import app.orders.state.OrderDetailState
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import logging.Logger as Logger2
import com.google.android.gms.maps.model.BitmapDescriptorFactory as MarkerIcons
import messagedialog.OrderMessageDialog
import messagedialog.OrderMessageDialogListener
import app.fullscreen.NoInternetDialogFragment
import app.fullscreen.FullScreenDialogController
import order.isArriving
import app.validation.PriceFormatter
import app.inject.session.GetSellerLocalUseCase
import styleres.R

class OrderDetailFragment : NotifyAlarmBaseFragment(), OnMapReadyCallback, ActivityHost {
    /**
     * Built on first use from the injected factory, so viewModel must not be touched before
     * injectDependencies has run in onCreate. readArguments, which runs right after injection, is
     * its first user.
     */
    private val viewModel: OrderDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OrderDetailViewModel::class.java]
    }

    /**
     * Built on first use because requireContext only works once the fragment is attached.
     * requestNativeReview is its only user.
     */
    private val nativeReviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(requireContext())
    }

    /**
     * Status of the last rendered order, after the overrides in renderOrderDetail. It stays null
     * until the first successful load. handleCancelOrder and navigateToCancelForm branch on it,
     * and navigateToCancelForm maps null to cancel step 0.
     */
    private var trackingStatus: OrderTrackingStatus? = null

    /**
     * Two-letter country code, read from resources in onCreateView. It is empty before that, so
     * country checks and price formatting give country-specific results only once the view exists.
     */
    private var countryIso = ""

    private lateinit var binding: OrderDetailBinding

    /**
     * Built once by showErrorDialog. Later calls show this same instance again, with the texts
     * given when it was built.
     */
    private var orderErrorDialog: OrderMessageDialog? = null

    /**
     * Set by showOrderPendingStateDialog and closed after a delay by dismissPendingOrderDialog,
     * but only on the checkout path.
     */
    private var pendingOrderDialog: DialogFragment? = null

    /**
     * Dialog made by showPendingOrderDialog. It is kept so that its first button can dismiss it
     * before reloading.
     */
    private var confirmDialog: FullScreenTwoButtonsVariantDialog? = null

    /**
     * Success dialog shown after a cancellation. dismissCancelSuccessDialog closes it through this
     * reference.
     */
    private var cancelledOrderDialog: OrderMessageDialog? = null

    /**
     * A single instance, created on the first no-internet state. Later states only show it again,
     * and only when it is not already showing.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set

    // True while the purchase of this order has not been sent to analytics yet.
    private var purchaseLogged = true

    /**
     * Becomes true once a cancellation succeeds in this fragment. onResume passes it to
     * updateNavigateHomeButton, so the home button stays visible after the user comes back to the
     * screen.
     */
    private var orderCancelled = false

    /**
     * Support link taken from the last rendered order, or empty when the order has none.
     * openSacUrl opens it, and renderOrderDetail shows the contact row only when it is not blank.
     */
    private var sacUrl = ""

    /**
     * Limit on cancellations, taken from viewModel.progressStepData. It is 0 until that LiveData
     * emits.
     */
    private var cancellationCount = 0

    /**
     * Bottom sheet built by showCancellationsExceededDialog. Its button dismisses it through this
     * reference.
     */
    internal var cancellationsExceededDialog: ComposeBottomSheetDialog? = null

    /**
     * Phone number (first) and email (second) shown in the cancellations-exceeded sheet. Both come
     * from LoadPrivacyPolicyDataSuccess and are empty until that state arrives.
     */
    internal var errorMessage: Pair<String, String> = Pair("", "")

    /**
     * Null until onMapReady. updateMapMarkers returns early while it is null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * The detail last passed to updateOrderMarkers, which updateMapMarkers reads. After
     * renderOrderDetail, viewModel.orderDetail holds the same instance.
     */
    private var orderDetail: OrderDetail? = null

    /**
     * Replaced on every tracking event that carries a driver position, and on every render whose
     * detail has tracking.
     */
    private var driverMarker: MarkerOptions? = null

    /**
     * Tracking events set this only while it is still null. updateOrderMarkers replaces it on
     * every render that has tracking.
     */
    private var storeMarker: MarkerOptions? = null

    /**
     * Set by a swipe refresh and consumed by the next showShimmer call, so the content stays on
     * screen during that reload instead of being covered by the shimmer.
     */
    private var refreshing = false

    /**
     * Child map fragment found in setupMapFragment. Its view is shown and hidden together with the
     * bottom gradient.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Comes from the isFromHome argument. When it is true, leaving the screen broadcasts a reload
     * of the orders home.
     */
    private var isFromHome = false

    override var fullScreenDialog: FullScreenDialog? = null

    /**
     * Parent Job of coroutineContext. It is made in onResume and cancelled in onPause. launch must
     * not be called before the first onResume, because this lateinit field is unset until then.
     */
    private lateinit var navigateLocationJob: Job

    @Inject
    lateinit var getSellerLocalUseCase: GetSellerLocalUseCase

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Supplies the per-country cancel configs, which loadCancelConfig copies into
     * viewModel.banners.
     */
    @Inject
    lateinit var getDataCancelOrderUseCase: ConfigListReader

    /**
     * Its isPending() result decides, together with a non-blank sacUrl, whether renderOrderDetail
     * shows the support contact row.
     */
    @Inject
    lateinit var isChileCurrentCountry: IsCountryPendingUseCase

    /**
     * Set in initRemoteConfig during onCreate, then handed to the view model in two intents sent
     * from onViewCreated.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    private fun injectDependencies() {
        val applicationContext = requireContext().applicationContext
        val coreComponent = (applicationContext as CoreComponentProvider).provideCoreComponent()
        OrdersComponents.factory().create(coreComponent).injectOrderDetailFragment(this)
    }

    /**
     * Must run before any render, because updateCancelButtonForStatus and handleCancelOrder search
     * viewModel.banners. onViewCreated calls it before the first intents are sent.
     */
    private fun loadCancelConfig() { viewModel.banners = getDataCancelOrderUseCase.getConfigs() }

    /**
     * Each listener hands this fragment to a private helper, and the helper works on that
     * instance.
     */
    private fun setClickListeners() {
        binding.headerOrderDetail.ivBackButton.setOnClickListener { onBackButtonClick(this) }
        binding.btnCancelOrder.setOnClickListener { onCancelOrderClick(this) }
        binding.btnNavigateHome.setOnClickListener {
            onNavigateHomeClick(this)
        }
        binding.llContactWhatsapp.setOnClickListener { onSupportClick(this) }
    }

    private fun onBackButtonClick(orderDetailFragment: OrderDetailFragment) {
        orderDetailFragment.onBackAction()
    }

    private fun onCancelOrderClick(orderDetailFragment: OrderDetailFragment) {
        // Compares the number of cancellations already recorded on the loaded order with the limit
        // in cancellationCount. With a limit of 3 and 3 recorded cancellations, the exceeded sheet
        // opens. With 2 recorded, UiIntent.Open goes to the view model. A missing detail or a
        // missing list counts as 0.
        if ((orderDetailFragment.viewModel.orderDetail?.cancellations?.size ?: 0) >= orderDetailFragment.cancellationCount) {
            orderDetailFragment.showCancellationsExceededDialog()
        } else {
            orderDetailFragment.dispatchEvent(UiIntent.Open)
        }
    }

    private fun onNavigateHomeClick(orderDetailFragment: OrderDetailFragment) {
        // Passing false means the menu activity receives internetConnection=false.
        orderDetailFragment.navigateToNavigationMenu(false)
    }

    private fun onSupportClick(orderDetailFragment: OrderDetailFragment) {
        // Sends UiIntent.Start. The view model answers with states that renderUiStates handles.
        orderDetailFragment.viewModel.handleIntent(UiIntent.Start)
    }

    /**
     * Only SHIPPING raises the map card, using margin_20 as its elevation. Every other status uses
     * margin_2. The when lists each enum value, so adding a status stops this from compiling until
     * the new value is handled.
     */
    private fun getCardElevation(orderTrackingStatus: OrderTrackingStatus): Float {
        return when (orderTrackingStatus) {
            OrderTrackingStatus.SHIPPING -> {
                this.resources.getDimension(R.dimen.margin_20)
            }

            OrderTrackingStatus.PENDING -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.CREATED -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.INVOICE -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.PICKING -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.CANCELED -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.COMPLETED -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.REMOVED_TIME_EXPIRATION -> {
                this.resources.getDimension(R.dimen.margin_2)
            }

            OrderTrackingStatus.UNKNOWN -> {
                this.resources.getDimension(R.dimen.margin_2)
            }
        }
    }

    /**
     * Sets up three observers tied to the view lifecycle: the cancel banner, the cancellation
     * limit, and live tracking events.
     */
    private fun observeViewModel() {
        viewModel.banner.observe(this.viewLifecycleOwner, Observer {
            // The banner is shown only when it is non-null, its enabled flag is exactly true, and
            // an order detail is already loaded. A null url is passed on as an empty string, which
            // showBanner replaces with DEFAULT_SURVEY_URL when the banner is tapped.
            var z = true
            if (it != null && viewModel.orderDetail != null) {
                if (it.enabled != true) {
                    z = false
                }
                if (z) {
                    showBanner(it.url ?: "")
                }
            }
        })
        viewModel.progressStepData.observe(this.viewLifecycleOwner, Observer { cancellationCount = it })
        // Each event may carry a driver position, a store position, or both. A missing position
        // leaves the current marker as it is, and the map is redrawn after every event.
        viewModel.getSseEvents().observe(this.viewLifecycleOwner, Observer { event ->
            event.driver?.let {
                driverMarker = createMarkerOptions(it, R.drawable.ic_map_pin_driver)
            }
            event.store?.let {
                if (storeMarker == null) {
                    storeMarker = createMarkerOptions(it, R.drawable.ic_map_pin_store)
                }
            }
            updateMapMarkers()
        })
    }

    /**
     * SHIPPING gets the on-my-way badge. All other statuses use the destination marker.
     */
    private fun getStatusIcon(orderTrackingStatus: OrderTrackingStatus): Int {
        return when (orderTrackingStatus) {
            OrderTrackingStatus.CREATED -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.PICKING -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.CANCELED -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.INVOICE -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.SHIPPING -> R.drawable.ic_order_on_my_way_marker
            OrderTrackingStatus.COMPLETED -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.PENDING -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.REMOVED_TIME_EXPIRATION -> R.drawable.ic_order_destination_marker_20
            OrderTrackingStatus.UNKNOWN -> R.drawable.ic_order_destination_marker_20
        }
    }

    /**
     * activate applies values fetched earlier. fetch(0L) asks for fresh values without using the
     * cache, and those values take effect only at a later activate.
     */
    private fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.activate()
        remoteConfig.fetch(0L)
    }

    /**
     * COMPLETED uses the delivered-to label. SHIPPING uses the close-by label when isDispatchSoon
     * is true and the on-my-way label otherwise. Every other status uses the dispatch label.
     */
    private fun getStatusLabel(orderTrackingStatus: OrderTrackingStatus, isDispatchSoon: Boolean): String {
        return when (orderTrackingStatus) {
            OrderTrackingStatus.CREATED -> getString(R.string.order_map_dispatch_to_label)
            OrderTrackingStatus.PICKING -> getString(R.string.order_map_dispatch_to_label)
            OrderTrackingStatus.CANCELED -> getString(R.string.order_map_dispatch_to_label)
            OrderTrackingStatus.INVOICE -> getString(R.string.order_map_dispatch_to_label)
            OrderTrackingStatus.COMPLETED -> getString(R.string.order_map_delivered_to_label)
            OrderTrackingStatus.SHIPPING -> {
                getString(if (isDispatchSoon) R.string.order_map_we_are_close_to_label else R.string.order_map_on_my_way_to_label)
            }

            OrderTrackingStatus.PENDING -> getString(R.string.order_map_dispatch_to_label)
            OrderTrackingStatus.REMOVED_TIME_EXPIRATION -> getString(R.string.order_map_dispatch_to_label)
            OrderTrackingStatus.UNKNOWN -> getString(R.string.order_map_dispatch_to_label)
        }
    }

    /**
     * A pull sets refreshing before reloading, so the next showShimmer call leaves the content
     * visible.
     */
    private fun setupSwipeRefresh() {
        binding.swptrOrders.apply {
            setColorSchemeColors(resources.getColor(R.color.pink_cherry))
            setOnRefreshListener {
                refreshing = true
                checkCancelAndReload()
            }
        }
    }

    /**
     * When the order arrived flagged with isCancelable (from the cancelledBySpid extra), the
     * pending dialog is shown first. Otherwise a non-silent reload of the detail is requested.
     * This runs on every onResume and every swipe refresh.
     */
    private fun checkCancelAndReload() {
        if (viewModel.isCancelable) {
            showPendingOrderDialog()
        } else {
            dispatchEvent(UiIntent.GetOrderDetailUiIntent(false))
        }
    }

    /**
     * Only for Argentina: sizes the banner to the screen, shows it with its separator, and opens
     * the survey when it is tapped.
     */
    private fun showBanner(url: String) {
        if (isArgentinaCountry()) {
                resizeBanner()
                binding.imgOrderDetailBanner.show()
                binding.separatorViewBanner.show()
                binding.imgOrderDetailBanner.setOnClickListener { openSurvey(if (url.isEmpty()) DEFAULT_SURVEY_URL else url) }
        }
    }

    /**
     * Supplies the today label and the other-day labels so the detail can build its promise or
     * delivery-window text. Every successful detail passes through here before it is rendered.
     */
    private fun withDefaultDeliveryText(orderDetail: OrderDetail): OrderDetail {
        return orderDetail.getOrderDetailWithPromiseOrDeliveryWindow(
            getString(R.string.cart_today_delivery),
            resources.getStringArray(R.array.cart_another_day_delivery)
        )
    }

    /**
     * Hides the loader before showing the notice. Accepting the notice reloads the detail.
     */
    private fun showCannotCancelDialog() {
        analyticsLogger.logCancelOrderPopup()
        loadingDialogFragment.hideLoading()
        CartMessageDialog.newInstance(
            message = getString(R.string.can_not_cancel_order_dialog_mssg),
            primaryButton = getString(R.string.understood),
            confirmDialogListener = {
                onCannotCancelAccepted(it)
            }
        ).show(this.parentFragmentManager)
    }

    /**
     * Opens viewModel.cancelOrderUrl in another app. If no app can handle it, the exception is
     * only printed and nothing shows on screen.
     */
    private fun openCancelOrderUrl() {
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(viewModel.cancelOrderUrl)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun showCancelOrderDialog() {
        hideBlankLayout()
        // dialog is declared before it is built so that the callbacks can refer to it.
        // onFirstButtonClick can only run after newInstance has returned and the variable is set,
        // so the !! holds.
        var dialog: FullScreenTwoButtonsVariantDialog? = null
        dialog = FullScreenTwoButtonsVariantDialog.newInstance(
            message = getString(R.string.cancel_order_dialog_mssg),
            positiveButtonText = getString(R.string.order_cancel_order_text),
            negativeButtonText = getString(R.string.cancel_not),
            callbacks = object : DialogCallbacks {
                override fun onFirstButtonClick() {
                    onCancelConfirmed(dialog!!)
                }
                override fun onSecondButtonClick() { dialog?.dismiss() }
            }
        )
        dialog.show(this.parentFragmentManager)
    }

    /**
     * Clears isCancelable first. That way, when the first button calls checkCancelAndReload again,
     * the detail is reloaded instead of this dialog opening a second time.
     */
    private fun showPendingOrderDialog() {
        viewModel.isCancelable = false
        confirmDialog = FullScreenTwoButtonsVariantDialog.newInstance(
            resources.getString(R.string.order_cancelled_by_spid_message),
            resources.getString(R.string.order_see_order),
            resources.getString(R.string.navigate_home),
            null,
            object : DialogCallbacks {
                override fun onSecondButtonClick() {
                    navigateToNavigationMenu(false)
                }

                override fun onFirstButtonClick() {
                    confirmDialog?.dismiss()
                    checkCancelAndReload()
                }
            },
            0,
            R.raw.bolsa_1
        )
        confirmDialog?.show(this@OrderDetailFragment.childFragmentManager)
    }

    /**
     * Keeps one dialog instance. The first call hides the loader and builds and shows the dialog;
     * later calls only show it again when it is not showing. All view work goes through runOnUi.
     */
    private fun showNoInternetDialog() {
        val dialog = noInternetDialog
        if (dialog == null) {
            runOnUi { loadingDialogFragment.hideLoading() }
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        runOnUi { noInternetDialog?.dismiss() }
                        // Navigation is launched in lifecycleScope after the dialog is dismissed.
                        // Passing true sets the internetConnection extra on the menu activity's
                        // intent.
                        lifecycleScope.launch {
                            navigateToNavigationMenu(true)
                        }
                    }
                }
            )
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        } else if (!dialog.isShowing()) {
            runOnUi { noInternetDialog?.show(childFragmentManager) }
        }
    }

    /**
     * Sends Dismiss to the view model first. When no cancel url is configured, the cancel form
     * opens with the order number and a step number taken from the current status: INVOICE gives
     * 3, SHIPPING gives 4, and null, PENDING, CANCELED, UNKNOWN and REMOVED_TIME_EXPIRATION give
     * 0. When a url is configured, that page opens instead of the form.
     */
    private fun navigateToCancelForm() {
        dispatchEvent(UiIntent.Dismiss)
        if (viewModel.cancelOrderUrl.isNullOrEmpty()) {
            val cancelationStep = when (trackingStatus) {
                null,
                OrderTrackingStatus.PENDING,
                OrderTrackingStatus.CANCELED,
                OrderTrackingStatus.UNKNOWN,
                OrderTrackingStatus.REMOVED_TIME_EXPIRATION -> 0
                OrderTrackingStatus.CREATED -> 1
                OrderTrackingStatus.PICKING -> 2
                OrderTrackingStatus.INVOICE -> 3
                OrderTrackingStatus.SHIPPING -> 4
                OrderTrackingStatus.COMPLETED -> 5
            }
            findNavController().navigate(ordersres.R.id.action_orderDetailFragment_to_cancelOrderFormFragment, Bundle().apply {
                putString("purchaseOrder", viewModel.orderNumber)
                putInt("cancelationStep", cancelationStep)
            })
        } else {
            openCancelOrderUrl()
        }
    }

    /**
     * Opens sacUrl with a VIEW intent when the view model emits OrderTrackingState.
     */
    private fun openSacUrl() {
        startActivity(Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse(sacUrl)
        })
    }

    /**
     * CREATED and PICKING always show the button. Any other status hides it, unless
     * isArgentinaCountry is true, in which case updateCancelButtonForStatus decides.
     */
    private fun updateCancelButtonVisibility(orderTrackingStatus: OrderTrackingStatus, str: String) {
        val pastPicking = orderTrackingStatus != OrderTrackingStatus.CREATED && orderTrackingStatus != OrderTrackingStatus.PICKING
        if (pastPicking) {
            if (isArgentinaCountry()) {
                this.updateCancelButtonForStatus(orderTrackingStatus, str)
            } else {
                binding.btnCancelOrder.hide()
            }
        } else {
            binding.btnCancelOrder.show()
        }
    }

    /**
     * Does nothing for CANCELED. For any other status the button is shown, except for Brazil, and
     * then the config matching this country's three-letter code may change things. A non-empty url
     * replaces viewModel.cancelOrderUrl. An enabled flag that is not true hides the button. For a
     * COMPLETED order with daysAfter 7, completion 8 days ago hides the button, while 7 days keeps
     * it. A null daysAfter, or a daysSince result of -1, skips the age check.
     */
    private fun updateCancelButtonForStatus(orderStatus: OrderTrackingStatus, originCompletedAt: String) {
        val country = CountryConfig.findByCode(countryIso).iso3
        if (orderStatus != OrderTrackingStatus.CANCELED) {
            if (countryIso == CountryConfig.Brazil.iso2) {
                binding.btnCancelOrder.hide()
            } else {
                binding.btnCancelOrder.show()
            }
            if (!viewModel.banners.isEmpty()) {
                viewModel.banners.find { country == it.country }?.let {
                    if (!it.url.isNullOrEmpty()) {
                        viewModel.cancelOrderUrl = it.url!!
                    }
                    if (it.enabled == true) {
                        if (orderStatus == OrderTrackingStatus.COMPLETED) {
                            val daysSince = DateUtils.daysSince(originCompletedAt)
                            val num = it.daysAfter ?: -1
                            if (num != -1 && daysSince != -1L && daysSince > num) {
                                binding.btnCancelOrder.hide()
                            }
                        }
                    } else {
                        binding.btnCancelOrder.hide()
                    }

                }
            }
        }
    }

    /**
     * Accepting the notice finishes the whole activity, not just this fragment.
     */
    private fun showCancellationsExpiredDialog(orderNumber: String) {
        val resources = this.requireContext().resources
        CartMessageDialog.newInstance(
            title = resources.getString(R.string.orders_in_course_expired_time_order_title),
            message = resources.getString(R.string.orders_in_course_expired_time_order_message, orderNumber),
            primaryButton = resources.getString(R.string.understood),
            confirmDialogListener = {
                it.dismiss()
                this@OrderDetailFragment.requireActivity().finish()
            }
        ).show(this@OrderDetailFragment.childFragmentManager)
    }

    private fun hideBlankLayout() { binding.layoutBlank.hide() }

    /**
     * Synchronized on the fragment so that two callers cannot both build the dialog. Its button
     * dismisses the dialog and then runs onBackAction.
     */
    private fun showErrorDialog(message: String, buttonText: String, errorDetail: String) {
        synchronized(this@OrderDetailFragment) {
            loadingDialogFragment.hideLoading()
            if (orderErrorDialog == null) {
                orderErrorDialog = OrderMessageDialog.newInstance(
                    message,
                    buttonText,
                    errorDetail,
                    object : OrderMessageDialogListener {
                        override fun onButtonClick() {
                            orderErrorDialog?.dismiss()
                            onBackAction()
                        }
                    }
                )
            }
            orderErrorDialog?.show(this@OrderDetailFragment.childFragmentManager)
        }
    }

    private fun hideDeliveredViews() {
        binding.tvDeliveredTitle.hide()
        binding.tvDeliveredDate.hide()
        binding.separatorView1.hide()
    }

    /**
     * Stores the detail for updateMapMarkers. When the detail has tracking, both markers are
     * rebuilt from its positions, and either may end up null. Without tracking, the markers from
     * earlier events are kept.
     */
    private fun updateOrderMarkers(detail: OrderDetail) {
        this.orderDetail = detail
        detail.tracking?.let {
            driverMarker = createMarkerOptions(it.driver, R.drawable.ic_map_pin_driver)
            storeMarker = createMarkerOptions(it.store, R.drawable.ic_map_pin_store)
        }
        updateMapMarkers()
    }

    /**
     * Works only on the checkout path. After 2000 ms it closes the pending dialog and, when an
     * order number is set, sends SetPendingDetailOrderNumberUiIntent(true, true). The callback is
     * posted on the root view, so it runs on the main thread.
     */
    private fun dismissPendingOrderDialog() {
        if (viewModel.isNativeReviewNeeded) {
            binding.root.postDelayed({
                pendingOrderDialog?.dismiss()
                if (viewModel.orderNumber.isNotEmpty()) {
                    dispatchEvent(UiIntent.SetPendingDetailOrderNumberUiIntent(true, true))
                }
            }, 2000L)
        }
    }

    /**
     * Called from onMapReady, from renders and from tracking events. It returns early until both
     * the map and a detail exist, so whichever of them arrives last does the drawing. Without
     * tracking, or without any marker to draw, the map and its gradient are hidden.
     */
    private fun updateMapMarkers() {
        val map = googleMap ?: return
        val detail = orderDetail ?: return
        val tracking = detail.tracking
        if (tracking == null) {
            hideMapGradient()
            return
        }
        // The client marker is added whenever its position exists. The store and driver markers
        // are added only when the detail allows them on the map.
        val clientMarkerOptions = createMarkerOptions(tracking.client, R.drawable.ic_map_pin_client)
        val addresses = ArrayList<MarkerOptions>().apply {
            clientMarkerOptions?.let { marker -> this.add(marker) }
            storeMarker?.takeIf { detail.canShowStoreMarkerOnMap() }?.let { this.add(it) }
            driverMarker?.takeIf { detail.canShowDriverMarkerOnMap() }?.let { this.add(it) }
        }

        if (addresses.isEmpty()) {
            hideMapGradient()
        } else {
            showMapGradient()
            // clear removes every old marker before the current set is added, so markers never
            // pile up between updates.
            map.clear()
            addresses.forEach { map.addMarker(it) }
            val paddingDimen = this.resources.getDimension(R.dimen.margin_40).toInt()
            val bounds = buildBounds(addresses)
            // One marker gives null bounds, and the camera then zooms to a fixed level of 16 on
            // that point. Two or more markers are fitted on screen with margin_40 padding.
            if (bounds != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingDimen))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(addresses.first().position, 16f))
            }
        }
    }

    private fun hideMapGradient() {
        binding.vMapBottomGradient.hide()
        mapFragment?.view?.hide()
    }

    private fun showMapGradient() {
        binding.vMapBottomGradient.show()
        mapFragment?.view?.show()
    }

    private fun stopRefreshing() {
        // Posted to the UI thread because callers may run off it.
        runOnUi { binding.swptrOrders.isRefreshing = false }
    }

    /**
     * Asks Play for review info, then launches the review flow. A successful launch sends Refresh
     * to the view model. A failure at any of the three stages is logged and not rethrown, so the
     * screen carries on either way.
     */
    private fun requestNativeReview() {
        dispatchEvent(UiIntent.Dismiss)
        loadingDialogFragment.hideLoading()
        try {
            val task = nativeReviewManager.requestReviewFlow()
            task.addOnCompleteListener { reviewTask ->
                if (reviewTask.isSuccessful) {
                    try {
                        val reviewInfo = reviewTask.result
                        nativeReviewManager.launchReviewFlow(requireActivity(), reviewInfo).addOnSuccessListener {
                            dispatchEvent(UiIntent.Refresh)
                        }
                    } catch (e: Throwable) {
                        Logger2.e(e, "Error while launching native review flow")
                    }
                } else {
                    Logger2.e(reviewTask.exception, "Error while processing native review task")
                }
            }
        } catch (e: Throwable) {
            Logger2.e(e, "Error while requesting native review flow")
        }
    }

    private fun hideShimmer() {
        binding.shimmerOrderDetail.root.hide()
        binding.lytScrollOrder.show()
    }

    private fun dismissCancelSuccessDialog() {
        runOnUi {
            cancelledOrderDialog?.dismiss()
            if (isArgentinaCountry()) {
                navigateToCancelForm()
            }
        }
    }

    /**
     * getMapAsync calls onMapReady on this fragment. If the child fragment is missing or is not a
     * SupportMapFragment, googleMap stays null and no markers are drawn.
     */
    private fun setupMapFragment() {
        mapFragment = childFragmentManager.findFragmentById(ordersres.R.id.mapFragment) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    private fun setupLottieCallback() {
        // The layout is inflated before the callback is set. The notification's action only hides
        // it.
        binding.screenNotification.inflateLayout()
        binding.screenNotification.setCallback(object : NotifyAlarmCallback {
            override fun onAction() { binding.screenNotification.hide() }
        })
    }

    /**
     * Returns null for fewer than two markers, so the caller zooms on a single point instead.
     */
    private fun buildBounds(markers: List<MarkerOptions>): LatLngBounds? {
        return if (markers.size > 1) {
            val builder = LatLngBounds.Builder()
            markers.forEach { builder.include(it.position) }
            builder.build()
        } else { null }
    }

    /**
     * Clears both lists and then rebuilds them from products. The shimmer is swapped for the
     * content first.
     */
    private fun renderProducts(products: List<OrderProduct>) {
        hideShimmer()
        binding.lytProducts.removeAllViews()
        binding.lytDeletedProducts.removeAllViews()
        var activeCount = 0
        var deletedCount = 0
            // Each row is inflated with lytProducts only to get layout params. bindProduct or
            // bindDeletedProduct then adds the row to the matching container.
            products.forEach { product ->
                binding.apply {
                    val productHolder = OrderProductItemBinding.inflate(this@OrderDetailFragment.layoutInflater, lytProducts, false)
                    productHolder.productName.text = product.title
                    bindProductPrice(productHolder, product)
                    context?.let {
                        Glide.with(it).load(product.image).placeholder(R.drawable.ic_product_detail_placeholder).error(R.drawable.ic_product_detail_placeholder).into(productHolder.productImage)
                    }
                    // REMOVED and REPLACED items go to the deleted list and count as 1 each. Other
                    // items add their quantity: NEW items use quantity and the rest use
                    // allocatedQuantity. For example, a NEW item of 2, another item with
                    // allocatedQuantity 3 and one REMOVED item give 5 active and 1 deleted.
                    if (product.status != OrderProductStatus.REMOVED && (product.status != OrderProductStatus.REPLACED)) {
                        activeCount += if (product.status == OrderProductStatus.NEW) product.quantity else product.allocatedQuantity
                        bindProduct(product, productHolder)
                    } else {
                        deletedCount++
                        bindDeletedProduct(product, productHolder)
                    }
                    // The titles are rewritten for every item, so after the loop they show the
                    // totals. With an empty list they keep their previous text.
                    tvProductsQuantityTitle.text = getString(R.string.orders_products_quantity, activeCount.toString())
                    if (deletedCount == 0) {
                        tvDeletedProductsQuantityTitle.hide()
                        lytDeletedProducts.hide()
                    } else {
                        tvDeletedProductsQuantityTitle.show()
                        lytDeletedProducts.show()
                        tvDeletedProductsQuantityTitle.text = getString(R.string.orders_products_deleted_quantity, deletedCount.toString())
                    }
                }
        }
        setProductsCount(activeCount.toString())
    }

    /**
     * Uses the plural text only for counts above 1. Both 0 and 1 use the singular string.
     */
    private fun setProductsCount(count: String) {
        binding.tvProductsQuantityLabel.text = if (count.toInt() > 1) {
            getString(R.string.orders_quantity_products, count)
        } else { getString(R.string.orders_quantity_products_singular, count) }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun formatDiscount(discount: Float): String {
        // renderOrderDetail hides the discount rows when this returns an empty string.
        return priceFormatter.formatDiscount(discount, countryIso)
    }

    private fun setStatusBarColor() {
        // Does nothing when the fragment has no context or no activity window.
        context?.let { ContextCompat.getColor(it, R.color.colorWhiteTrasnparent) }?.apply {
            this@OrderDetailFragment.activity?.window?.statusBarColor = this
        }
    }

    private fun formatPrice(price: Float): String {
        return priceFormatter.format(price, countryIso)
    }

        /**
         * For an active order, shows the in-course block, inflates the tracking component once,
         * and hides the delivered rows. For a cancelled order, hides that block and the cancel
         * button, shows the delivered rows, and shows the banner again when the last banner value
         * is enabled.
         */
        private fun updateStatusViews(orderDetail: OrderDetail) {
        if (!orderDetail.isCanceled) {
            binding.lytOrderInCourseStatus.visibility = View.VISIBLE
            binding.orderTrackingComponent.inflateOnce()
            hideDeliveredViews()
        } else {
            binding.lytOrderInCourseStatus.visibility = View.GONE
            binding.btnCancelOrder.visibility = View.GONE
            showDeliveredViews()
            val cancelState = viewModel.banner.value
            if (cancelState != null && cancelState.enabled == true) {
                this.showBanner(cancelState.url ?: "")
            }
        }
    }

    /**
     * When attached, sends Back to the view model, and broadcasts a reload for orders opened from
     * home or from checkout. When detached, only the error dialog is dismissed.
     */
    fun onBackAction() {
        if (isAdded) {
            dispatchEvent(UiIntent.Back)
            if (this.isFromHome || viewModel.isNativeReviewNeeded) {
                sendOrdersReloadBroadcast()
            }
        } else {
            orderErrorDialog?.dismiss()
        }
    }

    /**
     * Starts the menu activity by class name in a new, cleared task, so this activity and the rest
     * of the stack are dropped. Does nothing when the fragment is not attached.
     */
    internal fun navigateToNavigationMenu(internetConnection: Boolean) {
        context?.let {
            startActivity(Intent().apply {
                setClassName(it, "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("internetConnection", internetConnection)
            })
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Removes the locally pending order through the view model, then shows the expired notice,
     * which finishes the activity.
     */
    override fun onOrderExpired(orderId: String) {
        super.onOrderExpired(orderId)
        viewModel.handleIntent(UiIntent.RemoveLocalOrderPendingIntent(orderId))
        showCancellationsExpiredDialog(orderId)
    }

    override fun onOrderStatusReceived(context: Context, intent: Intent) {
        super.onOrderStatusReceived(context, intent)
        // Push reloads pass true for a silent load, so renderOrderDetail skips purchase logging
        // and the Stop intent.
        dispatchEvent(UiIntent.GetOrderDetailUiIntent(true))
    }

    override fun onOrderUpdateReceived(context: Context, intent: Intent) {
        super.onOrderUpdateReceived(context, intent)
        dispatchEvent(UiIntent.GetOrderDetailUiIntent(true))
    }

    private fun isArgentinaCountry(): Boolean = countryIso == CountryConfig.Argentina.iso2

    override fun onMapReady(map: GoogleMap?) {
        map?.uiSettings?.setZoomControlsEnabled(false)
        googleMap = map
        updateMapMarkers()
    }

    /**
     * Coroutines from launch run on the main thread under the Job made in onResume, so onPause
     * cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = navigateLocationJob + Dispatchers.Main

    /**
     * Order matters here. Injection comes first because readArguments writes to the lazily built
     * viewModel, which needs the factory. Remote config is set up before onViewCreated passes it
     * to the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        readArguments()
        initRemoteConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrderDetailBinding.inflate(inflater, container, false)
        // countryIso is read here, before any render can use it for country checks or formatting.
        countryIso = resources.getString(R.string.country_iso)
        return binding.root
    }

    /**
     * Cancels running coroutines, sends Load, and unregisters the broadcast receivers and the
     * alarm. onResume sets them up again.
     */
    override fun onPause() {
        super.onPause()
        navigateLocationJob.cancel()
        dispatchEvent(UiIntent.Load)
        unregisterScheduleReceiver()
        setAlarmEnabled(false)
        unregisterOrderStatusReceiver()
        unregisterOrderUpdateReceiver()
    }

    override fun onResume() {
        super.onResume()
        // A fresh Job is needed each time, because a cancelled Job cannot start new coroutines.
        navigateLocationJob = Job()
        registerScheduleReceiver()
        registerOrderStatusReceiver()
        registerOrderUpdateReceiver()
        setAlarmEnabled(true)
        // Each resume reloads the detail or shows the pending dialog, then restores the home
        // button if the order was cancelled before the pause.
        checkCancelAndReload()
        updateNavigateHomeButton(orderCancelled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state observers are attached before the remote config and page-loaded intents are
        // sent.
        observeUiStates()
        setClickListeners()
        setStatusBarColor()
        setupLottieCallback()
        loadCancelConfig()

        binding.headerOrderDetail.tvTitleStatusBar.text = getString(R.string.order_detail_toolbar_title)
        observeViewModel()
        setupSwipeRefresh()
        dispatchRemoteDefaults()
        dispatchRemoteConfig()
        dispatchPageLoaded()
        setupMapFragment()
    }

    private fun observeUiStates() { this.viewModel.state.observe(this@OrderDetailFragment.viewLifecycleOwner, ::renderUiStates) }

    fun ActivityHost.handleSessionExpired() {
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    /**
     * Maps each view model state to a single UI action. Go by this table rather than the state
     * names: ShowLoaderState opens the no-internet dialog, HideLoaderState the cancel success
     * dialog, RefreshState the pending dialog, and PrivacyPolicyIdleState finishes the activity.
     */
    fun renderUiStates(uiState: OrderDetailState) {
        when (uiState) {
            is OrderDetailState.NoneState -> Unit
            is OrderDetailState.OrderHistoryState -> Unit
            is OrderDetailState.ReloadState -> showLoadingDialog()
            is OrderDetailState.ClearState -> showShimmer()
            is OrderDetailState.RefreshState -> showOrderPendingStateDialog()
            is OrderDetailState.ShowLoaderState -> showNoInternetDialog()
            is OrderDetailState.GetOrderDetailSuccessfulState -> {
                // Each successful detail gets the default delivery texts before rendering.
                // isForSilentPush is true for reloads triggered by a push.
                this@OrderDetailFragment.renderOrderDetail(this.withDefaultDeliveryText(uiState.orderDetailResponse), uiState.isForSilentPush)
            }
            is OrderDetailState.OrderReviewState -> handleCancelOrder()
            is OrderDetailState.OrderDetailErrorState.Error -> showOrderError(uiState.errorCode.orEmpty())
            is OrderDetailState.OrderDetailErrorState.EmptyErrorState -> handleSessionExpired()
            is OrderDetailState.OrderRetryState.CancelRetryState -> showCannotCancelDialog()
            is OrderDetailState.OrderRetryState.Error -> showOrderError(uiState.errorCode.orEmpty())
            is OrderDetailState.OrderRetryState.RetryEmptyState -> handleSessionExpired()
            is OrderDetailState.OrderRetryState.RetryState -> {
                // The cancellation succeeded. The reason is logged once and then cleared, so a
                // repeated state does not log it again. The cancelled layout shows the current
                // time, and Pause goes to the view model.
                if (!viewModel.cancelReason.isNullOrEmpty()) {
                    analyticsLogger.logCancelReason(viewModel.cancelReason)
                    viewModel.cancelReason = ""
                }
                orderCancelled = true
                showCancelledOrder(true)
                updateNavigateHomeButton(true)
                dispatchEvent(UiIntent.Pause)
            }
            is OrderDetailState.HideLoaderState -> showCancelSuccessDialog()
            is OrderDetailState.OrderSummaryState -> logout(requireContext(), requireActivity())
            is OrderDetailState.OrderActionState.ActionPendingState -> requestNativeReview()
            is OrderDetailState.OrderActionState.ActionDoneState -> loadingDialogFragment.hideLoading()
            is OrderDetailState.OrderTrackingState -> openSacUrl()
            is OrderDetailState.LoadPrivacyPolicyDataSuccess -> errorMessage = Pair(uiState.phone, uiState.email)
            is OrderDetailState.PrivacyPolicyIdleState -> finishActivity()
            else -> { }
        }
    }

    /** The session was reset after the expired-session notice: the app starts over at the splash. */
    private fun logout(context: Context, activity: Activity) {
        // Starts the splash activity by class name, then finishes the given activity.
        startActivity(Intent().setClassName(context, "com.norvilio.reg.spid35app.splash.SplashActivity"))
        activity.finish()
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // Sends Resume to the view model after the session dialog is accepted.
        dispatchEvent(UiIntent.Resume)
    }

    /**
     * The single path from this fragment to the view model. Every intent goes through
     * handleIntent.
     */
    private fun dispatchEvent(event: UiIntent) { this.viewModel.handleIntent(event) }

    private fun dispatchRemoteConfig() {
        // Hands the remote config instance over, so the view model can read the cancellation limit
        // it then emits through progressStepData.
        dispatchEvent(UiIntent.FetchCancellationsAttemptsFromRemoteConfigUiIntent(remoteConfig))
    }

    private fun dispatchRemoteDefaults() { dispatchEvent(UiIntent.FetchOrderAlreTecUiIntent(remoteConfig)) }

    private fun dispatchPageLoaded() {
        // Sends Close once the view is set up, as part of the onViewCreated sequence.
        dispatchEvent(UiIntent.Close)
    }

    /**
     * The order id extra is required: without it, the !! throws. When there are no arguments at
     * all, every flag keeps its default. The boolean extras each default to false when absent.
     */
    private fun readArguments() {
        arguments?.apply {
            isFromHome = this.getBoolean("isFromHome", false)
            viewModel.orderNumber = this.getString("com.norvilio.reg.spid35app.extra.orderId")!!
            viewModel.isNativeReviewNeeded = this.getBoolean("com.norvilio.reg.spid35app.extra.isFromCheckout", false)
            viewModel.isPendingLocalOrder = this.getBoolean("isFromPendingOrder", false)
            viewModel.isCancelable = this.getBoolean("com.norvilio.reg.spid35app.extra.cancelledBySpid", false)
            viewModel.isReviewChecked = this.getBoolean("isCancelledVtex", false)
        }
    }

    /**
     * A discounted item shows the struck-through list price and the selling price. Other items
     * show a single price: the selling price for items sold by weight, and the list price
     * otherwise. The discount and weight paths need sellingPrice to be non-null. Hidden prices use
     * INVISIBLE, so the row keeps its layout.
     */
    private fun bindProductPrice(holder: OrderProductItemBinding, product: OrderProduct) {
        if (product.isProductWithDiscount()) {
            holder.normalPrice.visibility = View.INVISIBLE
            holder.promoPriceNew.visibility = View.VISIBLE
            holder.promoPriceOld.visibility = View.VISIBLE
            holder.promoPriceOld.text = formatPrice(product.listPrice)
            holder.promoPriceOld.paintFlags = holder.promoPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.promoPriceNew.text = formatPrice(product.sellingPrice!!)
        } else {
            if (product.isProductSoldByWeight()) {
                holder.normalPrice.text = formatPrice(product.sellingPrice!!)
            } else {
                holder.normalPrice.text = formatPrice(product.listPrice)
            }
            holder.normalPrice.visibility = View.VISIBLE
            holder.promoPriceNew.visibility = View.INVISIBLE
            holder.promoPriceOld.visibility = View.INVISIBLE
        }
    }

    /**
     * A pending swipe refresh consumes the flag and skips the shimmer once. Otherwise the shimmer
     * covers the scroll content.
     */
    private fun showShimmer() {
        if (!refreshing) {
            binding.shimmerOrderDetail.root.show()
            binding.lytScrollOrder.hide()
        } else {
            refreshing = false
        }
    }

    /**
     * Argentina gets the form-specific message and button text. Closing the dialog goes through
     * dismissCancelSuccessDialog, which for Argentina continues to the cancel form or url.
     */
    private fun showCancelSuccessDialog() {
        runOnUi {
            var message = getString(R.string.cancel_order_success_dialog_mssg)
            var buttonText = getString(R.string.cancel_order_form_success_dialog_msg_button)
            if (isArgentinaCountry()) {
                message = getString(R.string.cancel_order_form_success_dialog_msg)
                buttonText = getString(R.string.btn_continue_legacy_policy)
            }
            val dialog = OrderMessageDialog.newInstance(message, buttonText, listener = object : OrderMessageDialogListener {
                override fun onButtonClick() {
                    dismissCancelSuccessDialog()
                }
            })
            dialog.setAnimation(R.raw.bolsa_1)
            cancelledOrderDialog = dialog
            cancelledOrderDialog?.show(childFragmentManager)
        }
    }

    /**
     * Sends a broadcast with only an action set; receivers registered for that action handle it.
     */
    private fun sendOrdersReloadBroadcast() {
        requireActivity().sendBroadcast(Intent().apply {
            this.action = "com.norvilio.reg.spid35app.action.ORDERS_HOME_RELOAD"
        })
    }

    private fun onCannotCancelAccepted(dialog: DialogFragment) {
        // Reloads the detail without the silent flag, after the can't-cancel notice is accepted.
        dialog.dismiss()
        dispatchEvent(UiIntent.GetOrderDetailUiIntent(false))
    }

    private fun updateNavigateHomeButton(cancelled: Boolean) {
        // The home button is hidden only when the order came neither from checkout nor through a
        // cancellation. In every other case it is shown.
        if (!viewModel.isNativeReviewNeeded && !cancelled) {
            binding.btnNavigateHome.hide()
        } else {
            binding.btnNavigateHome.show()
        }
    }

    private fun onCancelConfirmed(dialog: DialogFragment) {
        // The cancel request is sent before the confirmation dialog is dismissed.
        cancelOrder()
        dialog.dismiss()
    }

    /**
     * Marks viewModel.hasError and logs the general error. On the checkout path no error dialog is
     * shown, and only the delayed dismissal of the pending dialog runs.
     */
    private fun showOrderError(errorDetail: String) {
        stopRefreshing()
        binding.swptrOrders.isRefreshing = false
        viewModel.hasError = true
        analyticsLogger.logError(getString(R.string.err_key_general))
        runOnUi {
            loadingDialogFragment.hideLoading()
            dismissPendingOrderDialog()
            if (!viewModel.isNativeReviewNeeded) {
                showErrorDialog(
                    getString(R.string.err_key_general),
                    getString(R.string.err_key_register_general_btn),
                    errorDetail
                )
            }
        }
    }

    private fun showOrderPendingStateDialog() {
        // A plain DialogFragment built from the layout id. It is kept in pendingOrderDialog for
        // the delayed dismissal.
        val dialog = DialogFragment(R.layout.dialog_order_pending_state)
        pendingOrderDialog = dialog
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme_White)
        dialog.show(childFragmentManager, "DialogOrderPending")
    }

    private fun showLoadingDialog() {
        loadingDialogFragment.showLoading(parentFragmentManager)
    }

    /**
     * Deleted rows show the ordered quantity, a grayscale image (saturation 0) and gray text. The
     * !! requires the fragment to be attached while rendering.
     */
    private fun bindDeletedProduct(product: OrderProduct, holder: OrderProductItemBinding) {
        holder.quantityText.text = product.quantity.toString()
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        holder.productImage.colorFilter = ColorMatrixColorFilter(matrix)
        val colorId = context?.let { ContextCompat.getColor(it, R.color.gray_medium) }
        holder.productName.setTextColor(colorId!!)
        holder.normalPrice.setTextColor(colorId)
        holder.promoPriceNew.setTextColor(colorId)
        holder.promoPriceOld.setTextColor(colorId)
        holder.quantityText.setTextColor(colorId)
        binding.lytDeletedProducts.addView(holder.root)
    }

    private fun bindProduct(product: OrderProduct, holder: OrderProductItemBinding) {
        // NEW items show the ordered quantity. Other statuses show allocatedQuantity, the same
        // figure renderProducts adds to the active count.
        if (product.status == OrderProductStatus.NEW) {
            holder.quantityText.text = product.quantity.toString()
        } else {
            holder.quantityText.text = product.allocatedQuantity.toString()
        }
        binding.lytProducts.addView(holder.root)
    }

    private fun showCancellationsExceededDialog() {
        runOnUi {
            // Built with the phone and email loaded in errorMessage. It is shown only when the new
            // instance is not already visible.
            cancellationsExceededDialog = ComposeBottomSheetDialog.newInstance(true) {
                cantCancelOrderCard(
                    phone = errorMessage.first,
                    mail = errorMessage.second,
                    onclickButton = { cancellationsExceededDialog?.dismiss() }
                )
            }
            cancellationsExceededDialog?.takeIf { !it.isVisible }?.show(
                childFragmentManager,
                "cancellationsExceededBottomSheetDialog"
            )
        }
    }

    /**
     * Logs the purchase at most once per fragment instance: purchaseLogged stays false after the
     * first call. This runs only for orders from checkout or orders flagged for analytics. On the
     * checkout path, SetPendingDetailOrderNumberUiIntent(false, false) is sent first.
     */
    private fun logPurchaseIfNeeded(orderDetail: OrderDetail) {
        if (viewModel.isNativeReviewNeeded || orderDetail.isAnAnalyticsPendingOrder) {
            if (purchaseLogged) {
                if (this.viewModel.isNativeReviewNeeded) {
                    dispatchEvent(UiIntent.SetPendingDetailOrderNumberUiIntent(false, false))
                }
                purchaseLogged = false
                logPurchase(orderDetail)
            }
        }
    }

    private fun logPurchase(s: OrderDetail) {
        // Runs in this fragment's coroutine scope, so it is cancelled if the screen pauses before
        // it finishes. The seller is read inside the coroutine.
        launch {
            val seller = getSellerLocalUseCase.getSellerLocal()
            val analyticsData = with(s) {
                // The last field is true only when the seller's storeId equals "C000", and false
                // when storeId is null.
                PurchaseAnalytics(
                    orderId,
                    "",
                    priceFormatter.currencyCode(countryIso),
                    totalPrice.toDouble(),
                    0.0,
                    shippingPrice.toDouble(),
                    coupon,
                    approxDeliveryTime,
                    paymentMethod ?: "",
                    shippingTier ?: "",
                    seller.sellerName ?: "",
                    originCompletedAt ?: "",
                    isAnAnalyticsPendingOrder,
                    seller.storeId?.equals("C000") ?: false
                )
            }
            // Each product uses its selling price, or its list price when the selling price is
            // null, together with its ordered quantity.
            val products = s.productList.map {
                ProductAnalytics(
                    it.itemId,
                    it.title,
                    it.itemCategory,
                    "",
                    it.itemBrand,
                    (it.sellingPrice ?: it.listPrice).toDouble(),
                    priceFormatter.currencyCode(countryIso),
                    "",
                    "OrderDetail",
                    it.quantity.toLong()
                )
            }.toList()
            // Clears the analytics flag on the same detail instance that renderOrderDetail stored
            // in viewModel.orderDetail.
            s.isAnAnalyticsPendingOrder = false
            analyticsLogger.logScreenView("Compra exitosa", this@OrderDetailFragment.javaClass.simpleName)
            analyticsLogger.logPurchase(products, analyticsData)
        }
    }

    private fun renderOrderDetail(orderDetail: OrderDetail, isForSilentPush: Boolean) {
        // From checkout, the status is forced to PENDING. For a local pending order it stays
        // PENDING unless the server reports CANCELED. For example, a local pending order reported
        // as PICKING renders as PENDING. In all other cases the server status is used.
        val newStatus: OrderTrackingStatus = when {
            viewModel.isNativeReviewNeeded -> OrderTrackingStatus.PENDING
            viewModel.isPendingLocalOrder -> {
                if (orderDetail.status == OrderTrackingStatus.CANCELED) {
                    orderDetail.status
                } else { OrderTrackingStatus.PENDING }
            }
            else -> orderDetail.status
        }
        var newDetail = orderDetail.copy(status = newStatus)
        // A local pending order that comes back CANCELED shows the expired notice, which finishes
        // the activity when it is accepted.
        if (newStatus == OrderTrackingStatus.CANCELED && viewModel.isPendingLocalOrder) {
            showCancellationsExpiredDialog(orderDetail.orderId)
        }
        // When the isReviewChecked flag is set, REMOVED_TIME_EXPIRATION is rendered as CANCELED
        // and the expired notice is shown.
        if (newStatus == OrderTrackingStatus.REMOVED_TIME_EXPIRATION && viewModel.isReviewChecked) {
            newDetail = newDetail.copy(status = OrderTrackingStatus.CANCELED)
            showCancellationsExpiredDialog(orderDetail.orderId)
        }
        // Silent push reloads never log the purchase.
        if (!isForSilentPush) { logPurchaseIfNeeded(newDetail) }
        stopRefreshing()
        binding.swptrOrders.isRefreshing = false
        dismissPendingOrderDialog()
        // The view model gets the adjusted copy, so later cancel checks see the overridden status.
        viewModel.orderDetail = newDetail
        hideBlankLayout()
        viewModel.progress = newDetail.totalPrice
        trackingStatus = newDetail.status
        updateStatusViews(newDetail)
        // isArriving is read on the nullable tracking and picks the close-by label for SHIPPING.
        val isDispatchSoon = newDetail.tracking.isArriving
        binding.tvOrderNumber.text = newDetail.orderId
        binding.tvDeliveredDate.text = newDetail.deliveryDate ?: ""
        binding.tvOrderMapAddress.text = formatAddress(newDetail.billingAddress)
        binding.tvOrderMapStatusLabel.text = getStatusLabel(newDetail.status, isDispatchSoon)
        binding.ivLocationBadge.setImageResource(getStatusIcon(newDetail.status))
        updateOrderMarkers(newDetail)
        binding.cardMap.cardElevation = getCardElevation(newDetail.status)
        if (newDetail.cardNumbers.isNullOrBlank()) {
            binding.tvPaymentMethod.text = newDetail.paymentMethod
        } else {
            binding.tvPaymentMethod.text = getString(R.string.orders_card_number, newDetail.cardNumbers)
        }
        binding.tvProductsPrice.text = formatPrice(newDetail.productsPrice)
        val formattedDiscount = formatDiscount(newDetail.discountPrice)
        if (formattedDiscount.isEmpty()) {
            binding.tvCouponDiscountLabel.hide()
            binding.tvCouponDiscountPrice.hide()
        } else {
            binding.tvCouponDiscountLabel.show()
            binding.tvCouponDiscountPrice.show()
            binding.tvCouponDiscountPrice.text = formattedDiscount
        }
        binding.tvDeliveryPrice.text = formatPrice(newDetail.shippingPrice)
        binding.tvTotalPrice.text = formatPrice(newDetail.totalPrice)
        // The subtitle for the tracking component. COMPLETED shows the delivered label followed by
        // a colon. An order with both window ends set shows the arrive label plus the lowercased
        // window date. Otherwise the subtitle is empty.
        val str = if (newDetail.status == OrderTrackingStatus.COMPLETED) {
            "${getString(R.string.orders_delivered)}:"
        } else if (newDetail.deliveryWindowFrom.isNotEmpty() && newDetail.deliveryWindowTo.isNotEmpty()) {
            val string = getString(R.string.cart_arrive_label)
            val lowerCase = newDetail.windowDeliveryDate.lowercase(Locale.ROOT)
            "$string $lowerCase"
        } else { "" }
        // Completed orders show the actual delivery date, or an empty string when it is missing.
        // Other statuses show the approximate time.
        val deliveryDate = if (newStatus == OrderTrackingStatus.COMPLETED) {
            newDetail.deliveryDate ?: ""
        } else {
            newDetail.approxDeliveryTime
        }
        if (!newDetail.isCanceled) {
            binding.orderTrackingComponent.updateStatus(newDetail.status, deliveryDate, str)
        }
        if (newDetail.isOrderInCourse) {
            updateNavigateHomeButton(false)
        }
        // Lists up to two cancellation IDs, one per line, and skips entries with a null id. For
        // example, the ids A1, B2 and C3 give "ID A1\nID B2". When no id is found, the rows stay
        // as they were.
        viewModel.orderDetail?.cancellations?.takeIf { it.isNotEmpty() }?.toList()?.let {
            var iDs = ""
            for (i in 0 until minOf(2, it.size)) {
                it[i].id?.let { id ->
                    if (iDs.isEmpty()) {
                        iDs += "ID "
                    } else {
                        iDs += "\nID "
                    }
                    iDs += id
                }
            }
            if (iDs.isNotEmpty()) {
                binding.tvOrderCancellationNumber.text = iDs
                binding.tvOrderCancellationLabel.show()
                binding.tvOrderCancellationNumber.show()
                binding.separatorViewCancellation.show()
            }
        }
        // Active orders go through the cancel button rules. Cancelled orders switch to the
        // cancelled layout, using the stored cancellation date.
        if (!newDetail.isCanceled) { updateCancelButtonState(newDetail.status, newDetail.originCompletedAt ?: "") }
        if (newDetail.isCanceled) { showCancelledOrder(false) }
        sacUrl = newDetail.urlSacOrder ?: ""
        // The support contact row is shown only when there is a link and the country check passes.
        // Nothing here hides it again.
        if (sacUrl.isNotBlank() && this.isChileCurrentCountry.isPending()) {
            binding.llContactWhatsapp.show()
        }
        renderProducts(newDetail.productList)
        // The review check (Stop) is sent only for loads that are not silent.
        if (!isForSilentPush) {
            dispatchEvent(UiIntent.Stop)
        }
    }

    /**
     * Does nothing until a detail has been loaded. The request carries the id, the type and the
     * origin order number of the stored detail.
     */
    private fun cancelOrder() {
        if (viewModel.orderDetail != null) {
            val orderId = viewModel.orderDetail!!.orderId
            val orderType = viewModel.orderDetail!!.orderType
            val originOrderNumber = viewModel.orderDetail!!.originOrderNumber
            dispatchEvent(UiIntent.CancelOrder(CancelOrderBody(orderId, orderType, originOrderNumber)))
        }
    }

    /**
     * Returns null for a missing position, and callers skip null markers. The icon bitmap is built
     * with requireContext, so the fragment must be attached.
     */
    private fun createMarkerOptions(latLng: TrackingLatLng?, icon: Int): MarkerOptions? {
        return latLng?.let {
            MarkerOptions()
                .position(it.toLatLng())
                .icon(MarkerIcons.fromBitmap(BitmapProvider.getBitmap(icon, requireContext())))
        }
    }

    /**
     * Scrolls to the top and shows the cancelled block. The cancelled amount is the old total as a
     * negative value, and the total is set to 0: an order of 100 shows "-" plus the formatted 100,
     * and a total of the formatted 0. An order cancelled right now shows the current time;
     * otherwise the stored cancellation date is shown.
     */
    private fun showCancelledOrder(cancelledNow: Boolean) {
        binding.lytScrollOrder.fullScroll(View.FOCUS_UP)
        binding.lytScrollOrder.smoothScrollTo(0, 0)
        binding.tvDeliveredTitle.text = resources.getString(R.string.orders_canceled)
        binding.tvCancelLabel.show()
        binding.tvCancelPrice.show()
        binding.tvCancelPrice.text = "-" + formatPrice(viewModel.orderDetail?.totalPrice ?: 0f)
        binding.tvTotalPrice.text = formatPrice(0f)
        binding.lytOrderInCourseStatus.hide()
        binding.btnCancelOrder.hide()
        binding.lytDeliveredDate.show()
        showDeliveredViews()
        if (cancelledNow) {
            binding.tvDeliveredDate.text = DateUtils.getCurrentDateTime()
        } else {
            binding.tvDeliveredDate.text = viewModel.orderDetail?.cancelledDate ?: ""
        }
        loadingDialogFragment.hideLoading()
    }

    /**
     * From checkout the button is always hidden. For Argentina the banner config decides through
     * updateCancelButtonForStatus. Other countries follow the status rules in
     * updateCancelButtonVisibility.
     */
    private fun updateCancelButtonState(orderStatus: OrderTrackingStatus, originCompletedAt: String) {
        if (viewModel.isNativeReviewNeeded) {
            binding.btnCancelOrder.hide()
        } else if (countryIso == CountryConfig.Argentina.iso2) {
            updateCancelButtonForStatus(orderStatus, originCompletedAt)
        } else {
            updateCancelButtonVisibility(orderStatus, originCompletedAt)
        }
    }

    /**
     * CREATED and PICKING always get the confirmation dialog. Any other status goes to the cancel
     * form only when banners are loaded and the Argentina config is enabled. When banners are
     * loaded but that config is missing or disabled, nothing happens. When banners are empty, the
     * confirmation dialog is shown.
     */
    private fun handleCancelOrder() {
        if (!(trackingStatus == OrderTrackingStatus.CREATED || trackingStatus == OrderTrackingStatus.PICKING)) {
            if (!this.viewModel.banners.isNullOrEmpty()) {
                val banner = viewModel.banners.find { it.country == CountryConfig.Argentina.iso3 }
                if (banner != null && banner.enabled == true) {
                    this.navigateToCancelForm()
                }
                return
            }
            this.showCancelOrderDialog()
        } else {
            this.showCancelOrderDialog()
        }
    }

    /**
     * If no app can open the url, the failure is logged and DEFAULT_SURVEY_URL opens in an in-app
     * web view instead of the given url.
     */
    private fun openSurvey(url: String) {
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Logger2.d(e)
            openInWebView(DEFAULT_SURVEY_URL)
        }
    }

    /** Shows the page in a web view over this screen, for when no app opens it. */
    private fun openInWebView(url: String) {
        // The web view loads the page inside an alert dialog built on this fragment's context.
        val webView = android.webkit.WebView(requireContext())
        webView.loadUrl(url)
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).setView(webView).show()
    }

    /**
     * The width is the screen width minus a margin_16 on each side, and the height is 42% of the
     * screen width. For example, 1080 px with a 48 px margin gives 984 by 453.
     */
    private fun resizeBanner() {
        (binding.imgOrderDetailBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
            val displayWidth = resources.displayMetrics.widthPixels
            val margin = resources.getDimension(R.dimen.margin_16).toInt()
            this.width = displayWidth - (margin * 2)
            this.height = (displayWidth * 0.42).toInt()
            this.topMargin = margin
            this.bottomMargin = margin
            this.marginEnd = margin
            this.marginStart = margin
        }
    }

    private fun showDeliveredViews() {
        binding.tvDeliveredTitle.show()
        binding.tvDeliveredDate.show()
        binding.separatorView1.show()
    }

    /**
     * DEFAULT_SURVEY_URL is used when the banner has no url, and again as the web view fallback
     * when no app opens the survey.
     */
    companion object {
        private const val DEFAULT_SURVEY_URL = "https://surveys.hotjar.com/00000000-0000-0000-0000-000000000000"
    }
}
