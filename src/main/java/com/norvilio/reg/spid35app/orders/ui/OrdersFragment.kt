/*
 * Shows the user's orders in one scrolling list: an in-course heading, pending orders, in-course
 * orders, a finished heading, and a paged list of finished orders. Each resume hides the list and
 * sends GetOrdersInCourse(false) to the view model. The view model's state reaches renderUiStates,
 * which sorts the in-course orders by status, shows a dialog for each expired order, and restarts
 * collection of the finished-orders paging flow. Paging load states drive the swipe-refresh
 * spinner, the empty layout and the general error dialog. Receivers and the alarm are turned on in
 * onResume and off in onPause.
 */
package com.norvilio.reg.spid35app.orders.ui

import app.dialog2.CartMessageDialog as ExpiredOrderDialog
import analytics.SpidAnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrdersViewModel
import com.norvilio.reg.spid35app.orders.ui.adapters.LabelAdapter
import com.norvilio.reg.spid35app.orders.ui.adapters.OrderListAdapter
import com.norvilio.reg.spid35app.orders.ui.adapters.OrderListAdapter2
import com.norvilio.reg.spid35app.orders.ui.adapters.OrdersAdapter
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.orders.databinding.OrdersBinding
import designsystem.R
import app.orders.di.OrdersComponents
import app.dialogs.DialogCallbacks
import app.dialogs.FullScreenTwoButtonsVariantDialog
import extensions.hide
import extensions.show
import app.validation.PriceFormatter
import dialog.FullScreenDialog
import host.ActivityHost
import app.intents.OrdersIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import ordersres.R as NavR
import connectivity.ConnectivityChecker as NetworkUtils
import timber.log.Timber
import app.orders.state.OrdersListState as OrdersUiState
import animation.AnimationCallback
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own coroutine scope on the main dispatcher. It receives clicks on finished orders
 * through OrdersAdapter.OnOrderClickListener, and implements ActivityHost for the full-screen
 * dialog slot and the session-dialog hooks.
 */
class OrdersFragment : NotifyAlarmBaseFragment(), CoroutineScope, OrdersAdapter.OnOrderClickListener,
    ActivityHost {

    private lateinit var binding: OrdersBinding

    @Inject
    lateinit var orderDependency: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventBus: PriceFormatter

    /**
     * Built on first access with the injected factory, so nothing may touch it before
     * injectDependencies runs. An earlier access throws because viewModelFactory is still
     * uninitialised.
     */
    private val viewModel: OrdersViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[OrdersViewModel::class.java]
    }
    private val navigateLocationJob: Job = Job()
    /**
     * Created once by showNoInternetConnection and reused afterwards, so repeated no-connection
     * states never stack several dialogs.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set
    /**
     * Created once by showErrorDialog; its own button callbacks read this field to dismiss it.
     */
    var errorDialog: FullScreenTwoButtonsVariantDialog? = null
        private set

    /**
     * The CoroutineScope context: navigateLocationJob combined with the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = navigateLocationJob + Dispatchers.Main

    /**
     * Backing field for the ActivityHost fullScreenDialog property.
     */
    private var navigationListener: FullScreenDialog? = null

    private lateinit var ordersInCourseAdapter: OrderListAdapter

    private lateinit var ordersWithNoInfoAdapter: OrderListAdapter2

    private lateinit var ordersFinishedAdapter: OrdersAdapter

    private lateinit var labelInCourseAdapter: LabelAdapter
    private lateinit var labelFinishedAdapter: LabelAdapter

    /**
     * Records which refresh-error branch ran last. It starts at "none" and is only assigned inside
     * the paging load-state collector.
     */
    private var errorState: String = "none"
    private var countryIso: String = ""
    /**
     * Despite its name, this holds a copy of the latest in-course list passed to
     * updateOrdersLists. The "error_empty_list" branch reads it to decide whether the whole screen
     * is empty.
     */
    private val finishedOrders = mutableListOf<Order>()
    /**
     * Handle to the current paging collector, kept so each new in-course success cancels the old
     * collector before starting another.
     */
    private var finishedOrdersJob: Job? = null

    /**
     * Sorts orders by status. PENDING goes only to the no-info list, REMOVED_TIME_EXPIRATION goes
     * to neither list and only triggers a dialog, and every other status counts as in course. For
     * example, statuses PENDING, REMOVED_TIME_EXPIRATION and any third status give one pending
     * row, one dialog and one in-course row.
     */
    private fun updateOrdersLists(updatedOrdersList: List<Order>) {
        finishedOrders.clear()
        finishedOrders.addAll(updatedOrdersList)

        val ordersInCourse = updatedOrdersList.filter {
            it.status != OrderTrackingStatus.PENDING &&
                    it.status != OrderTrackingStatus.REMOVED_TIME_EXPIRATION
        }
        val ordersWithNoInfo =
            updatedOrdersList.filter { it.status == OrderTrackingStatus.PENDING }
        val orderExpired = updatedOrdersList.filter {
            it.status == OrderTrackingStatus.REMOVED_TIME_EXPIRATION
        }
        // Each expired order opens its own dialog, and each dialog's button reloads the in-course
        // orders. Three expired orders therefore mean three dialogs and up to three reloads.
        if (orderExpired.isNotEmpty()) {
            orderExpired.forEach {
                showExpiredOrderDialog(it.orderId) {
                    val eventsAction = OrdersIntent.GetOrdersInCourse(false)
                    dispatchAction(eventsAction)
                }
            }
        }

        ordersInCourseAdapter.currentList = ordersInCourse
        ordersWithNoInfoAdapter.currentList = ordersWithNoInfo

        (ordersInCourse.isEmpty() && ordersWithNoInfo.isEmpty()).run {
            if (this) {
                labelInCourseAdapter.setLabel("")
            } else {
                labelInCourseAdapter.setLabel(getString(R.string.orders_in_course_title))
                binding.rvOrdersTotal.show()
            }
        }
    }

    /**
     * Runs on every resume so stale rows and the empty layout stay hidden until fresh data
     * arrives.
     */
    private fun resetLists() {
        hideEmptyLists()
    }

    /**
     * Sends one detail request for each order flagged as pending analytics. The loop checks the
     * whole list, so several flagged orders mean several requests.
     */
    private fun trackPendingAnalytics(updatedOrdersList: List<Order>) {
        updatedOrdersList.forEach { order ->
            if (order.isAnAnalyticsPendingOrder) {
                dispatchAction(OrdersIntent.GetOrderDetailUiIntent(order.orderId))
            }
        }
    }

    /**
     * Every user or system action reaches the view model through this single entry point.
     */
    private fun dispatchAction(action: OrdersIntent) {
        viewModel.handleIntent(action)
    }

    /**
     * Lifecycle Methods
     */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so any view access before this line throws.
        binding = OrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Mirrors onResume: receivers are unregistered, the alarm is disabled and any spinner is
     * stopped, so nothing updates the screen while it is paused.
     */
    override fun onPause() {
        super.onPause()
        unregisterScheduleReceiver()
        unregisterOrderUpdateReceiver()
        setAlarmEnabled(false)
        stopRefreshing()
    }

    /**
     * Called by the lifecycle and also by the error dialog's retry button. Each call hides the
     * lists, reloads in-course orders and re-enables receivers and the alarm.
     */
    override fun onResume() {
        super.onResume()
        registerScheduleReceiver()
        resetLists()
        val getOrdersAction = OrdersIntent.GetOrdersInCourse(false)
        dispatchAction(getOrdersAction)
        registerOrderUpdateReceiver()
        setAlarmEnabled(true)
        sendCartStateChanged()
    }

    /**
     * Sends an app-wide broadcast asking listeners to update the bottom navigation. The extra is
     * always true.
     */
    private fun sendCartStateChanged() {
        Intent().apply {
            action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
            putExtra(
                "com.norvilio.reg.spid35app.extra.updateBottomNav",
                true
            )
        }.run {
            requireContext().sendBroadcast(this)
        }
    }

    /**
     * Fragment Flow Methods
     */

    private fun observeUiState() {
        // Tied to the view lifecycle, so states stop arriving once the view is destroyed. LiveData
        // delivers only after the owner has started, which is after onViewCreated has built the
        // adapters.
        viewModel.state.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Order matters here. Injection must come before observeUiState, because observing creates the
     * lazy viewModel. The recycler setup creates the lateinit adapters that updateOrdersLists
     * later fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        observeUiState()
        setupBackButton()
        setupLoadingView()
        setupRecyclerView()
        setupSwipeRefresh()
        countryIso = resources.getString(R.string.country_iso)
        binding.header.tvTitleStatusBar.text = getString(R.string.orders_toolbar_title)
        // Deep link: if the grandparent fragment's arguments carry an order id, the detail screen
        // opens straight away as an in-course order. An empty id is ignored by
        // navigateToOrderDetail.
        if (parentFragment?.parentFragment?.arguments?.containsKey("com.norvilio.reg.spid35app.extra.orderId") == true) {
            var orderId =
                parentFragment?.parentFragment?.arguments?.getString("com.norvilio.reg.spid35app.extra.orderId")
            navigateToOrderDetail(orderId!!, true)
        }
    }

    private fun injectDependencies() {
        // The application context must implement CoreComponentProvider, otherwise this cast
        // throws.
        val appComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        OrdersComponents.factory().create(appComponent).injectOrdersFragment(this)
    }

    private fun setupBackButton() {
        binding.header.ivBackButton.setOnClickListener {
            finishIfAdded()
        }
    }

    private fun setupLoadingView() {
        // Starts the loading animation and replays it each time it finishes, so it loops.
        binding.loadingView.play()
        binding.loadingView.setCallback(object : AnimationCallback {
            override fun onAnimationFinished() {
                binding.loadingView.replay()
            }
        })
    }

    /**
     * The order of adapters inside the ConcatAdapter sets the order of sections on screen. The
     * finished adapter is paged, while the other two order adapters take whole lists.
     */
    private fun setupRecyclerView() {
        val rvOrdersTotal = binding.rvOrdersTotal
        rvOrdersTotal.layoutManager = LinearLayoutManager(activity)
        ordersFinishedAdapter = OrdersAdapter(this)
        ordersInCourseAdapter = OrderListAdapter().apply {
            setClickListener {
                // The inCourse text is only the analytics label passed to logOrderClick;
                // navigation uses orderNumber and the two flags.
                trackAndOpenOrder(
                    orderNumber = it.orderId,
                    isOrderInCourse = true,
                    inCourse = "Pedido en curso"
                )
            }
        }

        ordersWithNoInfoAdapter = OrderListAdapter2().apply {
            setClickListener {
                trackAndOpenOrder(
                    orderNumber = it.orderId,
                    isOrderInCourse = false,
                    isPending = true,
                    inCourse = "Pedido pendiente de autorización"
                )
            }
        }
        // One 56-unit dimension gives both heading rows the same height.
        val dp56 = rvOrdersTotal.resources.getDimension(R.dimen.margin_56).toInt()
        labelInCourseAdapter = LabelAdapter(height = dp56)
        labelFinishedAdapter = LabelAdapter(height = dp56)
        rvOrdersTotal.adapter = ConcatAdapter(
            labelInCourseAdapter,
            ordersWithNoInfoAdapter,
            ordersInCourseAdapter,
            labelFinishedAdapter,
            ordersFinishedAdapter
        )

        // Runs in the fragment's lifecycleScope and reacts only to the refresh state of the
        // finished-orders pager, not to append or prepend states.
        lifecycleScope.launch {
            ordersFinishedAdapter.loadStateFlow.collect { loadState ->
                when (val refreshState = loadState.refresh) {
                    is LoadState.Loading -> {
                        startRefreshing()
                    }

                    is LoadState.Error -> {
                        stopRefreshing()
                        // Errors are told apart by their message text. "error_paging" clears the
                        // finished list. "error_empty_list" also clears it and shows the empty
                        // layout. Any other message opens the general error dialog.
                        when (refreshState.error.message) {
                            "error_paging" -> {
                                errorState = "error_paging"
                                ordersFinishedAdapter.submitData(lifecycle, PagingData.empty())
                            }

                            "error_empty_list" -> {
                                errorState = "error_empty_list"
                                ordersFinishedAdapter.submitData(lifecycle, PagingData.empty())
                                // finishedOrders holds the in-course list, so the empty layout
                                // appears only when there are no in-course or pending orders
                                // either.
                                if (finishedOrders.isEmpty()) {
                                    showEmptyLists()
                                }
                            }

                            else -> {
                                errorState = "error_general"
                                showGeneralError()
                            }
                        }
                    }

                    is LoadState.NotLoading -> {
                        // Showing the list here restores visibility after resetLists even when the
                        // in-course lists were empty.
                        Timber.d("notLoading")
                        stopRefreshing()
                        runOnUi {
                            binding.rvOrdersTotal.show()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Pulling to refresh reloads the in-course orders. Their success then restarts the
     * finished-orders paging through launchGetFinishedOrders.
     */
    private fun setupSwipeRefresh() {
        binding.swptrOrders.apply {
            setColorSchemeColors(resources.getColor(R.color.pink_cherry))
            setOnRefreshListener {
                val getOrdersAction = OrdersIntent.GetOrdersInCourse(false)
                dispatchAction(getOrdersAction)
            }
        }
    }

    /**
     * ActivityHost slot for a full-screen dialog, stored in navigationListener.
     */
    override var fullScreenDialog: FullScreenDialog?

        get() = this.navigationListener

        set(value) {

            this.navigationListener = value

        }

    /**
     * Besides hiding both views, this also empties finishedOrders, so a later "error_empty_list"
     * treats the in-course side as empty until updateOrdersLists fills it again.
     */
    private fun hideEmptyLists() {
        binding.layoutEmptyLists.hide()
        finishedOrders.clear()
        binding.rvOrdersTotal.hide()
    }

    /**
     * Stops the spinner and posts the empty layout to the UI thread, so it is safe to call from
     * the load-state collector.
     */
    private fun showEmptyLists() {
        stopRefreshing()
        runOnUi {
            binding.layoutEmptyLists.show()
        }
    }

    /**
     * Puts the order number into the message. The button callback runs onRemoved before
     * dismissing, so the reload is requested while the dialog is still visible.
     */
    private fun showExpiredOrderDialog(orderNumber: String, onRemoved: () -> Unit) {

        val title =
            requireContext().resources.getString(R.string.orders_in_course_expired_time_order_title)
        val description = requireContext().resources.getString(
            R.string.orders_in_course_expired_time_order_message,
            orderNumber
        )
        val buttonTitle = requireContext().resources.getString(R.string.understood)
        ExpiredOrderDialog.newInstance(title, description, buttonTitle) { expiredOrderDialog ->
            onRemoved.invoke()
            expiredOrderDialog.dismiss()
        }.show(childFragmentManager)
    }

    /**
     * Two independent checks run on each state. The first handles idle (spinner on) and initial
     * (no-connection dialog); LoadingOrdersState changes nothing. The second handles the in-course
     * results.
     */
    fun renderUiStates(uiState: OrdersUiState) {
        when (uiState) {
            is OrdersUiState.OrdersIdleState -> {
                showLoadingState()
            }

            is OrdersUiState.LoadingOrdersState -> {
            }

            is OrdersUiState.InitialOrdersState -> {
                showNoInternetConnection()
            }

            else -> {}
        }
        when (uiState) {
            is OrdersUiState.OrdersInCourseState.Success -> {
                // On success the order of steps is: analytics requests first, then the list split,
                // then a fresh paging collection for finished orders.
                trackPendingAnalytics(uiState.ordersInCourseList)
                updateOrdersLists(uiState.ordersInCourseList)
                launchGetFinishedOrders()
            }

            is OrdersUiState.OrdersInCourseState.Error -> {
                showGeneralError(uiState.errorCode)
            }

            is OrdersUiState.OrdersInCourseState.EmptyCourseState -> {
                stopRefreshing()
            }

            is OrdersUiState.OrdersInCourseState.NoneOrdersState -> {
                // Shows the session-expired dialog through the ActivityHost extension, with this
                // fragment as receiver.
                launchFromParent()
            }

            is OrdersUiState.EmptyOrdersState -> {
                // Restarts the app at the splash screen and closes this activity.
                onAction(requireContext(), requireActivity())
            }

            else -> {}
        }
    }

    private fun showLoadingState() {
        startRefreshing()
    }

    /**
     * The analytics key, title, description and button text are fixed. Only message varies; it is
     * the error code given to the dialog, and it is null from the paging path.
     */
    private fun showGeneralError(message: String? = null) {
        analyticsLogger.logGenericError(getString(R.string.err_key_general))
        stopRefreshing()
        val modalTitle = getString(R.string.err_key_general)
        val modalDescription = getString(R.string.err_key_register_general_btn)
        val goBackButton = getString(R.string.go_back)
        showErrorDialog(modalTitle, modalDescription, goBackButton, message)
    }

    /**
     * Collects on the IO dispatcher. The map lambda runs for each finished order as its page
     * loads, so UI work inside it is posted with runOnUi.
     */
    private fun launchGetFinishedOrders() {
        finishedOrdersJob?.cancel()
        finishedOrdersJob = lifecycleScope.launch(Dispatchers.IO) {
            viewModel.getOrdersPagingFlow().collect { pagingData ->
                pagingData.map { order ->
                    runOnUi {
                        // Finished orders flagged for pending analytics get the same detail
                        // request as in-course ones. The heading is set once, on the first loaded
                        // item, so it appears only if at least one finished order loads.
                        if (order.isAnAnalyticsPendingOrder) {
                            dispatchAction(OrdersIntent.GetOrderDetailUiIntent(order.orderId))
                        }
                        if (labelFinishedAdapter.getLabel().isEmpty()) {
                            labelFinishedAdapter.setLabel(getString(R.string.orders_finished_title))
                        }
                    }
                    order
                }.let {
                    ordersFinishedAdapter.submitData(it)
                }
            }
        }
    }

    /**
     * Posted to the UI thread so any coroutine or callback can call it.
     */
    private fun startRefreshing() {
        runOnUi {
            binding.swptrOrders.isRefreshing = true
        }
    }

    private fun stopRefreshing() {
        runOnUi {
            binding.swptrOrders.isRefreshing = false
        }
    }

    /**
     * The isAdded check keeps requireActivity from throwing when the fragment is detached.
     */
    fun finishIfAdded() {
        if (isAdded) {
            requireActivity().finish()
        }
    }

    /**
     * Only code 105 is passed on as the activity result. Any other code finishes the activity
     * without setting a result.
     */
    private fun finishActivity(resultCode: Int) {
        if (resultCode == 105) {
            requireActivity().setResult(105)
        }
        requireActivity().finish()
    }

    /**
     * The local pending copy is removed before the dialog appears. Accepting the dialog then
     * reloads the in-course orders.
     */
    override fun onOrderExpired(orderId: String) {
        super.onOrderExpired(orderId)
        val removeOrderPendingLocalAction = OrdersIntent.RemoveLocalOrderPendingIntent(orderId)
        viewModel.handleIntent(removeOrderPendingLocalAction)
        showExpiredOrderDialog(orderId) {
            val eventsAction = OrdersIntent.GetOrdersInCourse(false)
            dispatchAction(eventsAction)
        }
    }

    override fun onOrderUpdateReceived(context: Context, intent: Intent) {
        super.onOrderUpdateReceived(context, intent)
        // Order updates (push) request in-course orders with true, unlike the false used everywhere
        // else.
        val eventsAction = OrdersIntent.GetOrdersInCourse(true)
        dispatchAction(eventsAction)
    }

    /**
     * Callback from the finished adapter. The analytics label is always "Pedido terminado",
     * whatever isOrderInCourse says.
     */
    override fun onOrderSelected(orderId: String, isOrderInCourse: Boolean) {
        trackAndOpenOrder(
            orderNumber = orderId,
            isOrderInCourse = isOrderInCourse,
            inCourse = "Pedido terminado"
        )
    }

    /**
     * Logging happens before the empty-id check in navigateToOrderDetail, so a click with an empty
     * id is still logged.
     */
    private fun trackAndOpenOrder(
        orderNumber: String,
        isOrderInCourse: Boolean,
        isPending: Boolean = false,
        inCourse: String
    ) {
        analyticsLogger.logOrderClick(inCourse)
        navigateToOrderDetail(orderNumber, isOrderInCourse, isPending)
    }

    private fun navigateToOrderDetail(
        orderId: String,
        isOrderInCourse: Boolean,
        isPending: Boolean = false
    ) {
        // An empty id means no navigation at all.
        if (orderId.isNotEmpty()) {
            // The detail destination gets the id, the in-course flag and the pending flag; the
            // pending flag's key has no package prefix.
            findNavController().navigate(
                NavR.id.action_ordersFragment_to_orderDetailActivity,
                bundleOf(
                    "com.norvilio.reg.spid35app.extra.orderId" to orderId,
                    "com.norvilio.reg.spid35app.extra.isOrderInCourse" to isOrderInCourse,
                    "isFromPendingOrder" to isPending
                )
            )
        }
    }

    /**
     * The dialog is built only once, so later calls keep the first title, description and error
     * code. Retry calls onResume directly to redo the whole load. The first button and a dismiss
     * request both close the activity.
     */
    private fun showErrorDialog(
        modalTitle: String,
        modalDescription: String,
        goBackButton: String,
        errorCode: String?
    ) {
        stopRefreshing()
        if (this.isAdded) {
            if (errorDialog == null) {
                errorDialog = FullScreenTwoButtonsVariantDialog.newInstance(
                    modalTitle,
                    modalDescription,
                    goBackButton,
                    errorCode = errorCode,
                    object : DialogCallbacks {
                        override fun onFirstButtonClick() {
                            errorDialog?.dismiss()
                            finishIfAdded()
                        }

                        override fun onSecondButtonClick() {
                            errorDialog?.dismiss()
                            onResume()
                        }

                        override fun onDismissRequested(): Boolean {
                            errorDialog?.dismiss()
                            finishIfAdded()
                            return super.onDismissRequested()
                        }
                    }
                )
                errorDialog?.show(this.childFragmentManager)
            } else {
                // errorDialog is non-null here because this is the else branch of the null check.
                // It is shown again only if not already added.
                if (!errorDialog?.isAdded!!) {
                    errorDialog?.show(this.childFragmentManager)
                }
            }
        } else {
            // When the fragment is not added and no dialog exists yet, the safe call shows
            // nothing.
            errorDialog?.show(this.childFragmentManager)
        }
    }

    /**
     * The retry button waits 2000 ms and then checks the network. If online, it dismisses the
     * dialog and finishes the activity with result 105. Otherwise it only stops the spinner and
     * the dialog stays up.
     */
    fun showNoInternetConnection() {
        if (noInternetDialog == null) {
            stopRefreshing()
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : FullScreenDialogController {
                    override fun onDialogButtonPressed() {
                        startRefreshing()
                        lifecycleScope.launch {
                            delay(2000L)
                            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                                stopRefreshing()
                                noInternetDialog?.dismiss()
                                finishActivity(105)
                            } else {
                                stopRefreshing()
                            }
                        }
                    }
                }
            )
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        } else if (!noInternetDialog!!.isShowing()) {
            runOnUi {
                noInternetDialog?.show(childFragmentManager)
            }
        }
    }

    /** The session was reset after the expired-session notice: the app starts over at the splash. */
    private fun onAction(context: Context, activity: Activity) {
        // The splash activity is named by string, so no compile-time link checks that the class
        // exists.
        startActivity(Intent().setClassName(context, "com.norvilio.reg.spid35app.splash.SplashActivity"))
        activity.finish()
    }

    /**
     * Opens the session-expired dialog on the parent's fragment manager, not on this fragment's
     * child manager.
     */
    fun ActivityHost.launchFromParent() {
        showSessionExpiredDialog(requireContext(), parentFragmentManager)
    }

    override fun ActivityHost.onSessionDialogAccepted() {
        // Host retry reloads through Refresh, not GetOrdersInCourse.
        viewModel.handleIntent(OrdersIntent.Refresh)
    }

    companion object
}
