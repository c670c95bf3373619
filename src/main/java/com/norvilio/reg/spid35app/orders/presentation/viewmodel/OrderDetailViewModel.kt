/*
 * Turns screen intents into calls on the order processor and publishes the outcomes as screen
 * states and a few extra LiveData streams. The `handleIntent` method is the single entry point.
 * Each branch sends one or more `OrderAction` values to `ordersProcessor`, usually on the IO
 * dispatcher, and maps the returned `OrderState` to an `OrderDetailState` through `postState`.
 * Loading an order detail also decides whether to listen to live server-sent events: shipping
 * orders subscribe, and every other status resets the event stream. Flags such as `isPolling` and
 * `reconnectAttempts` persist across calls, so the order of intents changes what later calls do.
 */
package com.norvilio.reg.spid35app.orders.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import action.OrderAction
import app.injection4.OrderDetailProcessor
import app.intents.UiIntent
import app.json.JsonUtils
import app.order.model.CancelOrderBody
import app.order.state.FaqPolicyTermsState
import app.order.state.OrderState
import app.orders.state.OrderDetailState
import app.unauthorized.user.UnauthorizedUserViewModel
import alretec.CancelOrderEntity
import alretec.ConfigsByCountry
import logging.Logger

class OrderDetailViewModel @Inject constructor(
    private val ordersProcessor: OrderDetailProcessor
) : ViewModel(), UnauthorizedUserViewModel<OrderState> {
    /**
     * Public flag that this class never sets or reads itself.
     */
    var isDetailLoaded: Boolean = false
    /**
     * Makes the order-detail confirmation action fire at most once per ViewModel. The first
     * successful load with `isNativeReviewNeeded` sets it, and later loads skip the action.
     */
    private var isPolling = false
    /**
     * Counts consecutive reconnect requests from the event stream. It is reset to 0 by a fresh
     * shipping detail or by any event that carries a driver or store.
     */
    private var reconnectAttempts = 0
    /**
     * Holds the current event subscription so a new subscription can cancel the old one first.
     */
    private var sseJob: Job? = null
    var orderDetail: OrderDetail? = null
    var progress: Float = 0f
    var isNativeReviewNeeded: Boolean = false
    var isPendingLocalOrder: Boolean = false
    var isCancelable: Boolean = false
    var isReviewChecked: Boolean = false

    /**
     * Declared but never sent to or read in this class.
     */
    private val intentChannel = Channel<UiIntent>()
    /**
     * Read when a detail or pending-number action is built, not when the screen starts, so it must
     * hold the right number before those intents arrive.
     */
    var orderNumber: String = ""
    var cancelReason: String = ""
    var banners = listOf<CancelOrderEntity>()
    var pendingOrderNumber = ""
    var cancelOrderUrl = ""
    var hasError = false

    private val bannerData = MutableLiveData<CancelOrderEntity>()
    val banner: LiveData<CancelOrderEntity> get() = bannerData

    /**
     * Starts at 2 and is replaced only when the remote-config cancellation attempts arrive.
     */
    private val progressStep = MutableLiveData(DEFAULT_PROGRESS_STEP)
    val progressStepData: LiveData<Int> get() = progressStep

    private val sseEvents = MutableLiveData<SseEvent>()
    /**
     * Kept private and exposed only through `getSseEvents`, so observers cannot push events.
     */
    private val sseEventsData: LiveData<SseEvent> get() = sseEvents

    val mutableState = MutableLiveData<OrderDetailState>()
    val state: LiveData<OrderDetailState> get() = mutableState

    fun getSseEvents(): LiveData<SseEvent> = sseEventsData
    /**
     * With `isForSilentPush` true, no loading state is shown and failure results are dropped. Only
     * a success reaches the screen, and it carries the flag so the screen can tell the two cases
     * apart.
     */
    private fun getOrderDetail(isForSilentPush: Boolean) {
        if (!isForSilentPush) {
            setLoadingState()
        }
        viewModelScope.launch(IO) {
            // The third argument is true when either the order is a pending local one or the
            // review was checked.
            val orderResult = ordersProcessor.processAction(
                OrderAction.GetOrderDetailAction(
                    orderNumber,
                    isNativeReviewNeeded,
                    isPendingLocalOrder || isReviewChecked,
                    isReviewChecked
                )
            )
            when {
                orderResult is OrderState.OrderDetailState.Success -> {
                    val orderDetails = orderResult.orderDetailResponse
                    when (orderDetails.status) {
                        // Only a shipping order opens the live event stream. It clears the
                        // reconnect counter first so a new detail load gets the full three
                        // retries.
                        OrderTrackingStatus.SHIPPING -> {
                            reconnectAttempts = 0
                            subscribeToSseEventsFlow(orderDetails.orderId)
                        }
                        else -> requestOrders()
                    }
                    // Runs after the subscription is launched or the reset has finished, because
                    // the call that resets the stream suspends on this IO coroutine.
                    postState(OrderDetailState.GetOrderDetailSuccessfulState(orderDetails, isForSilentPush))
                    removeLocalOrderPendingIfIsCanceled(orderDetails)
                    // Example: two successful loads with `isNativeReviewNeeded` true send
                    // `SetOrderDetailAction` only on the first, because `isPolling` is then true.
                    if (isNativeReviewNeeded && !isPolling) {
                        sendVtexConfirmEvent(orderDetails)
                        isPolling = true
                    }
                }

                orderResult is OrderState.OrderDetailState.Error -> {
                    if (!isForSilentPush) {
                        postState(OrderDetailState.OrderDetailErrorState.Error(orderResult.errorCode))
                    }
                }

                orderResult is OrderState.OrderDetailState.OrderDetailIdle -> {
                    if (!isForSilentPush) {
                        postState(OrderDetailState.OrderDetailErrorState.EmptyErrorState)
                    }
                }

                orderResult is OrderState.OrderStateReset -> {
                    if (!isForSilentPush) {
                        postState(OrderDetailState.ShowLoaderState)
                    }
                }
            }
        }
    }

    /**
     * Both conditions must hold: the order came back CANCELED and this screen was opened for a
     * pending local order.
     */
    private fun removeLocalOrderPendingIfIsCanceled(orderDetail: OrderDetail) {
        if (orderDetail.status == OrderTrackingStatus.CANCELED && isPendingLocalOrder) {
            viewModelScope.launch {
                ordersProcessor.processAction(OrderAction.SetOrderNumberAction(orderDetail.orderId))
            }
        }
    }

    /**
     * Sends the same action as `removeLocalOrderPendingIfIsCanceled`, but for any id the intent
     * supplies and without checking the status.
     */
    private fun removeOrderCancelledVtex(orderId: String) {
        viewModelScope.launch {
            ordersProcessor.processAction(OrderAction.SetOrderNumberAction(orderId))
        }
    }

    private fun restartOrderFlow() {
        postState(OrderDetailState.ReloadState)
        resetUnauthorizedUserCachedInfo(viewModelScope)
    }

    /**
     * Marked `suspend`, but it only launches a separate IO coroutine and returns at once. The
     * caller therefore does not wait for the action.
     */
    private suspend fun sendVtexConfirmEvent(orderDetails: OrderDetail) {
        viewModelScope.launch(IO) {
            ordersProcessor.processAction(OrderAction.SetOrderDetailAction(orderDetails))
        }
    }

    /**
     * Writes `value` directly inside a `viewModelScope` coroutine, which runs on the main
     * dispatcher by default.
     */
    private fun setLoadingState() {
        viewModelScope.launch {
            mutableState.value =
                if (isNativeReviewNeeded) OrderDetailState.RefreshState else OrderDetailState.ClearState
        }
    }

    private fun setPendingDetailOrderNumber(
        isResultNeeded: Boolean,
        setPendingAnalyticsOrder: Boolean
    ) {
        // The two actions run in sequence on one coroutine. `OrderHistoryState` is posted only
        // after both have returned.
        viewModelScope.launch(IO) {
            ordersProcessor.processAction(OrderAction.SetPendingDetailOrderNumberAction(orderNumber))
            if (setPendingAnalyticsOrder) {
                ordersProcessor.processAction(OrderAction.SetPendingAnalyticsOrderNumberAction(orderNumber))
            }
            if (isResultNeeded) {
                postState(OrderDetailState.OrderHistoryState)
            }
        }
    }

    private fun emitInitialState() {
        postState(OrderDetailState.OrderTrackingState)
    }

    private fun showNativeReviewIfNeeded() {
        if (isNativeReviewNeeded) {
            postState(OrderDetailState.ReloadState)
            viewModelScope.launch(IO) {
                val clearPendingResult =
                    ordersProcessor.processAction(OrderAction.ClearPendingOrderAction)
                // Results other than idle or loading post nothing further after `ReloadState`.
                if (clearPendingResult is OrderState.AlreTecState.AlreTecIdle) {
                    postState(OrderDetailState.OrderActionState.ActionDoneState)
                } else if (clearPendingResult is OrderState.AlreTecState.AlreTecLoading) {
                    postState(OrderDetailState.OrderActionState.ActionPendingState)
                }
            }
        } else {
            postState(OrderDetailState.NoneState)
        }
    }

    private fun subscribeToSseEventsFlow(orderId: String) {
        // Cancelling first keeps only one collector alive, so events are not delivered twice after
        // a resubscribe.
        sseJob?.cancel()
        sseJob = viewModelScope.launch {
            val result = ordersProcessor.processAction(OrderAction.GetSseEventsFlowAction(orderId))
            if (result is OrderState.SseEventsFlowSubmittedResult) {
                // `launchIn(this)` makes the collector a child of `sseJob`, so cancelling that job
                // stops the collection too.
                result.sseEventsFlow
                    .onEach { event ->
                        if (event.shouldReconnect) {
                            // Resubscribe after a pause, a limited number of times
                            if (reconnectAttempts < SSE_RECONNECTION_ATTEMPTS) {
                                // Example: with a limit of 3 and a 10000 ms pause, a stream that
                                // keeps asking to reconnect is retried three times, about ten
                                // seconds apart. After that the request is ignored.
                                delay(SSE_DELAY)
                                subscribeToSseEventsFlow(orderId)
                                // No suspension point lies between the resubscribe and this line,
                                // so the increment still happens even though the resubscribe
                                // cancels this collector.
                                reconnectAttempts++
                            }
                        } else {
                            // Events with neither a driver nor a store are dropped and do not
                            // reset the counter.
                            if (event.driver != null || event.store != null) {
                                reconnectAttempts = 0
                                sseEvents.postValue(event)
                            }
                        }
                    }
                    .launchIn(this)
            }
        }
    }

    private fun updateReviewStatus() {
        postState(OrderDetailState.NoneState)
        viewModelScope.launch(IO) {
            // The result of the reload is ignored. Only `NoneState` reaches the screen.
            ordersProcessor.processAction(OrderAction.ReloadOrdersAction)
        }
    }

    private fun cancelOrder(body: CancelOrderBody) {
        postState(OrderDetailState.ReloadState)
        viewModelScope.launch(IO) {
            val result = ordersProcessor.processAction(OrderAction.CancelOrderAction(body))
            if (result is OrderState.CancelOrderState.Success) {
                // Stores the cancelled order's id, not a reason text, in `cancelReason`.
                cancelReason = body.orderId
                postState(OrderDetailState.OrderRetryState.RetryState)
            } else if (result is OrderState.CancelOrderState.CancelOrderIdle) {
                postState(OrderDetailState.OrderRetryState.CancelRetryState)
            } else if (result is OrderState.CancelOrderState.Error) {
                postState(OrderDetailState.OrderRetryState.Error(result.errorCode))
            } else if (result is OrderState.OrderStateReset) {
                postState(OrderDetailState.ShowLoaderState)
            } else if (result is OrderState.CancelOrderState.CancelOrderLoading) {
                postState(OrderDetailState.OrderRetryState.RetryEmptyState)
            }
        }
    }

    /**
     * Despite its name, this only sends the action that resets the live event stream.
     */
    private suspend fun requestOrders() {
        ordersProcessor.processAction(OrderAction.ResetSseEventsAction)
    }

    private fun clearSseEventsFlowAndBack(isBack: Boolean) {
        // Runs on the main dispatcher. `PrivacyPolicyIdleState` is posted only after the reset has
        // returned, and only for the back intent.
        viewModelScope.launch {
            requestOrders()
            if (isBack) {
                postState(OrderDetailState.PrivacyPolicyIdleState)
            }
        }
    }

    private fun fetchCancellationsAttemptsFromRemoteConfig(
        remoteConfig: FirebaseRemoteConfig
    ) {
        viewModelScope.launch(IO) {
            val discountResult =
                ordersProcessor.processAction(
                    OrderAction.FetchCancellationsAttemptsFromRemoteConfigAction(
                        remoteConfig
                    )
                )
            if (discountResult is OrderState.FetchDiscountFromRemoteConfigResult) {
                // Replaces the default step of 2 with the configured attempt count. Any other
                // result leaves the current value.
                progressStep.postValue(discountResult.cancellationsAttempts)
            }
        }
    }

    private fun fetchOrderAlreTec(remoteConfig: FirebaseRemoteConfig) {
        // The catch covers reading and parsing the config string on the calling thread. The
        // launched processor call runs after this block has returned.
        try {
            val getRemoteResult = remoteConfig.getString(CONFIGS_BY_COUNTRY)
            // An empty config string skips parsing and leaves the banner unchanged.
            if (getRemoteResult.isNotEmpty()) {
                val configsByCountryType = object : TypeToken<ConfigsByCountry>() {}.type
                val cfgsByCountry = JsonUtils.fromJson<ConfigsByCountry>(
                    getRemoteResult,
                    configsByCountryType
                )
                viewModelScope.launch(IO) {
                    val alreTecResult =
                        ordersProcessor.processAction(OrderAction.FetchOrderAlreTecAction(cfgsByCountry))
                    if (alreTecResult is OrderState.FetchOrderAlreTecResult) {
                        bannerData.postValue(alreTecResult.orderAlreTec)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "checkAvailabilityByCountry: bad parsing of remote config")
        }
    }

    private fun fetchPrivacyPolicies() {
        viewModelScope.launch(IO) {
            val result =
                ordersProcessor.processAction(OrderAction.StopOrderPollAction)
            // The processor's result is checked against the policy-terms state, whatever action
            // was sent.
            if (result is FaqPolicyTermsState) {
                // Contact details come from the content entry with the "contact" layout
                val contactData = result.faqPolicyTerms?.content?.find { it.layout == "contact" }
                // When no contact entry exists, or phone or email is missing, empty strings are
                // posted in their place.
                postState(
                    OrderDetailState.LoadPrivacyPolicyDataSuccess(
                        contactData?.phone.orEmpty(),
                        contactData?.email.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Several intents post a state and nothing else. The rest start processor work whose results
     * come back later through `postState` or the LiveData fields.
     */
    internal fun handleIntent(userIntent: UiIntent) {
        when (userIntent) {
            is UiIntent.Open -> postState(OrderDetailState.OrderReviewState)
            is UiIntent.Close -> fetchPrivacyPolicies()
            is UiIntent.Load -> clearSseEventsFlowAndBack(false)
            is UiIntent.Back -> clearSseEventsFlowAndBack(true)
            is UiIntent.Pause -> postState(OrderDetailState.HideLoaderState)
            is UiIntent.Resume -> restartOrderFlow()
            is UiIntent.Start -> emitInitialState()
            is UiIntent.Stop -> showNativeReviewIfNeeded()
            is UiIntent.Refresh -> updateReviewStatus()
            is UiIntent.Dismiss -> postState(OrderDetailState.NoneState)
            is UiIntent.GetOrderDetailUiIntent -> getOrderDetail(userIntent.isForSilentPush)
            is UiIntent.CancelOrder -> cancelOrder(userIntent.cancelOrderBody)
            is UiIntent.FetchOrderAlreTecUiIntent -> fetchOrderAlreTec(userIntent.remoteConfig)
            is UiIntent.FetchCancellationsAttemptsFromRemoteConfigUiIntent -> fetchCancellationsAttemptsFromRemoteConfig(userIntent.remoteConfig)
            is UiIntent.SetPendingDetailOrderNumberUiIntent -> setPendingDetailOrderNumber(
                userIntent.isResultNeeded,
                userIntent.shouldSetPendingAnalyticsOrder
            )
            is UiIntent.RemoveLocalOrderPendingIntent -> removeOrderCancelledVtex(userIntent.orderId)
        }
    }

    /**
     * Implemented as an extension on the interface. It returns whatever the processor gives for
     * the reset action.
     */
    override suspend fun UnauthorizedUserViewModel<OrderState>.resetCache(): OrderState {
        return ordersProcessor.processAction(OrderAction.ResetOrderStateAction)
    }

    /**
     * Only moves the screen to the order summary state. It does not call the processor.
     */
    override fun UnauthorizedUserViewModel<OrderState>.clearCachedInfo() {
        postState(OrderDetailState.OrderSummaryState)
    }

    fun postState(state: OrderDetailState) {
        // Can be called from any thread. Each state is set on the main thread in its own turn, so
        // observers see every one in order (postValue would keep only the last of quick posts).
        viewModelScope.launch(Main) { mutableState.value = state }
    }

    companion object {
        /**
         * Remote-config key whose JSON value is parsed into `ConfigsByCountry`.
         */
        private const val CONFIGS_BY_COUNTRY = "android_configByCountry"
        private const val DEFAULT_PROGRESS_STEP = 2
        private const val SSE_RECONNECTION_ATTEMPTS = 3
        /**
         * The pause is in milliseconds, so each reconnect waits ten seconds.
         */
        private const val SSE_DELAY = 10000L
    }
}
