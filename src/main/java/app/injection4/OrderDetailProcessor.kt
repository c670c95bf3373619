/*
 * Turns each OrderAction into an OrderState: processAction picks one private handler, which calls
 * a use case and maps its result to a state. When there is no connectivity, processAction returns
 * OrderStateReset before any handler runs. Handlers share persisted data only through use cases:
 * the pending analytics order numbers, the pending detail order numbers and the app rating info.
 * getOrderDetail reads and consumes entries from both pending lists while it builds its result.
 * SSE results are wrapped in SseEventFlow so that consumers receive plain SseEvent values.
 */
package app.injection4

import android.content.Context
import app.domain.FetchStringListUseCase
import app.domain.GetAppRatingInfoUseCase
import app.domain.GetCategoriesUseCase
import app.domain.GetFaqPolicyTermsUseCase
import app.domain.GetOrderDetailUseCase
import app.domain.ResetCachedInfoUseCase
import app.domain.SaveAppRatingInfoUseCase
import app.domain.SaveCountryUseCase
import app.domain.SaveSessionUseCase
import app.domain.SaveUserDataUseCase
import app.domain.SaveValueUseCase
import app.di13.SendVtexEventUseCase
import app.order.model.CancelOrderBody
import app.order.state.FaqPolicyTermsState
import app.order.state.OrderState
import app.order.state.PrivacyPolicyErrorState
import app.orders.CancelOrderUseCase
import app.orders.ClearOrdersUseCase
import app.orders.GetSseEventsFlowUseCase
import app.result4.SpidResult
import app.unauthorized.user.UnauthorizedUserProcessor
import action.OrderAction
import alretec.ConfigsByCountry
import connectivity.ConnectivityChecker
import logging.Logger
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderProduct
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.remoteconfig.FindLocaleConfigUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerValueReader
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventsParams
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderDetailProcessor @Inject constructor(
    private val context: Context,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val getAppRatingInfoUseCase: GetAppRatingInfoUseCase,
    private val saveAppRatingInfoUseCase: SaveAppRatingInfoUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val setPendingDetailOrderNumberUseCase: SaveValueUseCase,
    private val setPendingAnalyticsOrderNumberUseCase: SaveCountryUseCase,
    private val getPendingAnalyticsOrderNumbersUseCase: FetchStringListUseCase,
    private val removePendingAnalyticsOrderNumberUseCase: SaveUserDataUseCase,
    private val fetchOrderAlreTecForCurrentCountryUseCase: FindLocaleConfigUseCase,
    private val fetchCancellationsAttemptsUseCase: IntegerValueReader,
    private val getFaqPolicyTermsUseCase: GetFaqPolicyTermsUseCase,
    private val getSseEventsFlowUseCase: GetSseEventsFlowUseCase,
    private val clearSseEventsFlowUseCase: ClearOrdersUseCase,
    private val removePendingDetailOrderNumberUseCase: SaveSessionUseCase,
    private val sendVtexEventUseCase: SendVtexEventUseCase,
    private val getPendingDetailOrderNumbersUseCase: GetCategoriesUseCase,
) : UnauthorizedUserProcessor<OrderState> {

    companion object
    /**
     * Returns true at most once per id, because a matching id is removed from the pending
     * analytics list before returning. A second call for the same order therefore returns false. A
     * null list entity makes the !! throw; inside getOrderDetail that throw is caught and becomes
     * Error("").
     */
    private suspend fun shouldSendPendingAnalyticsOrder(orderId: String): Boolean {
        return getPendingAnalyticsOrderNumbersUseCase.getRegisteredList().entity!!.let { pendingOrders ->
            if (pendingOrders.contains(orderId)) {
                removePendingAnalyticsOrderNumberUseCase.removePendingAnalyticsOrderNumber(orderId)
                true
            } else false
        }
    }

    /**
     * Keeps completedOrders but stores requestRating = false. After this, getReviewStatus reports
     * AlreTecIdle until something stores requestRating = true again.
     */
    private suspend fun updateReviewStatus(): OrderState.AlreTecState {
        val currentAppRatingInfo = this.getAppRatingInfoUseCase.getAppRatingInfo()
        val reviewStatus =
            AppRatingInfo(currentAppRatingInfo.completedOrders, false)
        this.saveAppRatingInfoUseCase.saveAppRatingInfo(reviewStatus)
        return OrderState.AlreTecState.AlreTecIdle
    }

    /**
     * Maps the response entity's status to a state: 200 gives Success with the entity and 401
     * gives CancelOrderLoading. 500 gives CancelOrderIdle when errorKey is "O001" and Error("")
     * otherwise. Any other status becomes Error holding its number as text, so 404 gives
     * Error("404"). A null entity gives Error("").
     */
    private suspend fun cancelOrder(cancelOrderBody: CancelOrderBody): OrderState.CancelOrderState =
        this.cancelOrderUseCase.cancelOrder(cancelOrderBody).run {
            // Only the mapping is guarded here. The cancelOrder call runs before this try, so an
            // exception it throws reaches the caller of processAction.
            try {
                entity?.run {
                    when (status) {
                        200 -> {
                            OrderState.CancelOrderState.Success(this)
                        }

                        401 -> OrderState.CancelOrderState.CancelOrderLoading

                        500 -> {
                            if (errorKey == "O001") OrderState.CancelOrderState.CancelOrderIdle else OrderState.CancelOrderState.Error(
                                ""
                            )
                        }

                        else -> {
                            OrderState.CancelOrderState.Error(this.status.toString())
                        }
                    }
                } ?: OrderState.CancelOrderState.Error("")
            } catch (t: Throwable) {
                Logger.d(t)
                OrderState.CancelOrderState.Error("")
            }
        }


    /**
     * Clears the stored SSE events through the use case and reports OrderStateStopped.
     */
    private fun clearSseEvents(): OrderState {
        this.clearSseEventsFlowUseCase.clearOrders()
        return OrderState.OrderStateStopped
    }

    /**
     * A null value read from remote config falls back to 2, so a missing key yields
     * FetchDiscountFromRemoteConfigResult(2).
     */
    private fun toAlreTec(remoteConfig: FirebaseRemoteConfig): OrderState.FetchDiscountFromRemoteConfigResult {
        val savedCancellationsAttempts =
            this.fetchCancellationsAttemptsUseCase.getIntegerValue(remoteConfig)
        return OrderState.FetchDiscountFromRemoteConfigResult(savedCancellationsAttempts ?: 2)
    }

    /**
     * The use case selects the entry for the current locale, and this method wraps that entry
     * unchanged.
     */
    private fun fetchOrderAlreTec(configsByCountry: ConfigsByCountry): OrderState.FetchOrderAlreTecResult {
        return OrderState.FetchOrderAlreTecResult(
            orderAlreTec = this.fetchOrderAlreTecForCurrentCountryUseCase.findConfigForLocale(
                configsByCountry
            )
        )
    }

    private suspend fun getOrderDetail(
        orderId: String,
        isFromCheckout: Boolean,
        isVtexService: Boolean,
        isFromVtexCancelledFailed: Boolean,
    ): OrderState.OrderDetailState {
        // This call is outside the try below, so an exception it throws propagates instead of
        // becoming an Error state.
        val orderDetailResult =
            this.getOrderDetailUseCase.getOrderDetail(orderId, isFromCheckout, isVtexService)

        return try {
            when {
                // The exception check comes first, even when an entity is also present. A null or
                // empty errKey gives Error(""). The key "401" gives OrderDetailIdle, which shows
                // no error. Any other key gives Error with the result's visualError.
                orderDetailResult.exception != null -> orderDetailResult.errKey.let { key ->
                    if (key.isNullOrEmpty()) OrderState.OrderDetailState.Error("") else when (key) {
                        "401" -> OrderState.OrderDetailState.OrderDetailIdle
                        else -> OrderState.OrderDetailState.Error(orderDetailResult.visualError)
                    }
                }
                else -> {
                    // A null entity throws on the !!, and the catch below turns that into
                    // Error("").
                    val detail = orderDetailResult.entity!!
                    // This applies only to details opened after a failed VTEX cancellation. If the
                    // order is in the pending detail list, it is removed from that list and a copy
                    // is returned with status REMOVED_TIME_EXPIRATION. Otherwise the detail passes
                    // through unchanged.
                    val orderDetail = if (isFromVtexCancelledFailed) {
                        val pendingOrders = this.getPendingDetailOrderNumbersUseCase.getCategories().entity.orEmpty()
                        if (pendingOrders.any { it.orderId == orderId }) {
                            this.removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(orderId)
                            detail.copy(
                                status = OrderTrackingStatus.REMOVED_TIME_EXPIRATION,
                            )
                        } else detail
                    } else {
                        detail
                    }
                    // apply sets the flag on the object itself, which is the copy or the use
                    // case's entity. Because shouldSendPendingAnalyticsOrder consumes the pending
                    // entry, only the first successful load after registration is flagged.
                    orderDetail.apply {
                        isAnAnalyticsPendingOrder =
                            shouldSendPendingAnalyticsOrder(orderId)
                    }.let { OrderState.OrderDetailState.Success(it) }
                }
            }
        } catch (t: Throwable) {
            Logger.d(t)
            OrderState.OrderDetailState.Error("")
        }
    }


    /**
     * A null entity gives PrivacyPolicyErrorState with a fixed key; otherwise the entity is
     * wrapped in FaqPolicyTermsState.
     */
    private suspend fun getPrivacyPolicies(): OrderState {
        val result = getFaqPolicyTermsUseCase()
        return result.entity?.let {
            FaqPolicyTermsState(it)
        } ?: PrivacyPolicyErrorState("PrivicyPolicyNullOrEmpty")
    }

    /**
     * The banner decision uses the values read before the counter is bumped. For example,
     * {completedOrders 3, requestRating true} saves {4, true} and returns AlreTecLoading. With
     * requestRating false, it saves {4, false} and returns AlreTecIdle.
     */
    private suspend fun getReviewStatus(): OrderState.AlreTecState {
        val currentAppRatingInfo = this.getAppRatingInfoUseCase.getAppRatingInfo()
        val bannerState = currentAppRatingInfo.run {
            requestRating && completedOrders >= 0
        }
        val reviewStatus =
            AppRatingInfo(currentAppRatingInfo.completedOrders + 1, currentAppRatingInfo.requestRating)
        this.saveAppRatingInfoUseCase.saveAppRatingInfo(reviewStatus)
        return if (bannerState) OrderState.AlreTecState.AlreTecLoading else OrderState.AlreTecState.AlreTecIdle
    }

    /**
     * Only wraps the flow. No events are collected until a consumer collects the returned
     * SseEventFlow.
     */
    private suspend fun getSseEventsFlow(orderId: String): OrderState {
        val result = getSseEventsFlowUseCase.invoke(orderId)
        return OrderState.SseEventsFlowSubmittedResult(sseEventsFlow = SseEventFlow(result))
    }

    // Emits each result's event, or an empty event flagged as the end of the stream when the error says so.
    private class SseEventFlow(
        private val flow: Flow<SpidResult<SseEvent>>,
    ) : Flow<SseEvent> {
        /**
         * Each collection of this flow collects the wrapped flow again, routing every result
         * through a new adapter.
         */
        override suspend fun collect(collector: FlowCollector<SseEvent>) {
            this.flow.collect(SseEventCollector(collector))
        }

        private class SseEventCollector(
            private val collector: FlowCollector<SseEvent>,
        ) : FlowCollector<SpidResult<SseEvent>> {
            override suspend fun emit(value: SpidResult<SseEvent>) {
                // The end of the stream is signalled only by an exception whose message is exactly
                // "true". A missing message or any other message gives end = false; the placeholder
                // event then asks for a reconnect.
                val end = (value.exception?.message ?: "") == "true"
                // A result that carries an entity is emitted as is; only results without an entity
                // get the placeholder event.
                val sseEvent = value.entity ?: SseEvent(
                    shouldReconnect = end,
                )

                this.collector.emit(sseEvent)
            }
        }
    }

    /**
     * Drops the order from the pending detail list, so a later getOrderDetail with
     * isFromVtexCancelledFailed no longer marks it expired.
     */
    private suspend fun removeOrderPending(orderId: String): OrderState {
        this.removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(orderId)
        return OrderState.OrderStateDismissed
    }

    /**
     * Converts every product with toVtexEventProduct and sends a "CONFIRM" event keyed by the
     * order id. Then it returns OrderStateEmpty.
     */
    private suspend fun sendVtexConfirmEvent(orderDetail: OrderDetail): OrderState {
        val orderId = orderDetail.orderId
        val products = orderDetail.productList.map(OrderProduct::toVtexEventProduct)
        val params = VtexEventsParams(orderId, products)
        this.sendVtexEventUseCase.execute("CONFIRM", params)
        return OrderState.OrderStateEmpty
    }

    /**
     * Registers the order so that the next successful getOrderDetail for it sets
     * isAnAnalyticsPendingOrder once.
     */
    private suspend fun setPendingAnalyticsOrderNumber(orderNumber: String): OrderState.OrderStateRefreshing {
        this.setPendingAnalyticsOrderNumberUseCase.save(orderNumber)
        return OrderState.OrderStateRefreshing
    }

    /**
     * Registers the order in the pending detail list, which getOrderDetail checks when
     * isFromVtexCancelledFailed is true.
     */
    private suspend fun setPendingDetailOrderNumber(orderNumber: String): OrderState.OrderStateHidden {
        this.setPendingDetailOrderNumberUseCase.saveValue(orderNumber)
        return OrderState.OrderStateHidden
    }

    /**
     * Connectivity is checked first, so while offline every action returns OrderStateReset and no
     * use case is called. The when is used as an expression with no else branch, so it must cover
     * every OrderAction subtype, and each new subtype needs a branch here.
     */
    suspend fun processAction(action: OrderAction): OrderState {
        return if (!ConnectivityChecker.isConnected(context)) {
            OrderState.OrderStateReset
        } else when (action) {
            is OrderAction.GetOrderDetailAction -> {
                getOrderDetail(
                    action.orderId,
                    action.isFromCheckout,
                    action.vtexService,
                    action.fromVtexCancelled,
                )
            }

            is OrderAction.CancelOrderAction -> cancelOrder(action.cancelOrderBody)
            is OrderAction.ResetOrderStateAction -> resetUnauthorizedUserCachedInfo(
                resetAllCachedInfoUseCase,
                OrderState.OrderStateCleared
            )

            is OrderAction.ClearPendingOrderAction -> getReviewStatus()
            is OrderAction.ReloadOrdersAction -> updateReviewStatus()

            is OrderAction.SetPendingDetailOrderNumberAction -> setPendingDetailOrderNumber(action.orderNumber)
            is OrderAction.SetPendingAnalyticsOrderNumberAction -> setPendingAnalyticsOrderNumber(action.orderNumber)
            is OrderAction.FetchOrderAlreTecAction -> fetchOrderAlreTec(action.configsByCountry)
            is OrderAction.FetchCancellationsAttemptsFromRemoteConfigAction -> toAlreTec(action.remoteConfig)
            is OrderAction.StopOrderPollAction -> getPrivacyPolicies()

            is OrderAction.GetSseEventsFlowAction -> getSseEventsFlow(action.orderId)
            is OrderAction.ResetSseEventsAction -> clearSseEvents()
            is OrderAction.SetOrderNumberAction -> removeOrderPending(action.orderNumber)
            is OrderAction.SetOrderDetailAction -> sendVtexConfirmEvent(action.order)
        }
    }
}
