/*
 * Defines the order flow's states as one sealed hierarchy, so a when over OrderState can be
 * checked for exhaustiveness. Order detail and cancellation each have a nested family with
 * success, error and idle cases, and cancellation adds a loading case. Single objects mark reset,
 * dismissal, clearing, refresh and stop. Data cases carry fetched results.
 */
package app.order.state

import app.order.model.CancelOrder as CancelOrderResult
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import kotlinx.coroutines.flow.Flow
import alretec.CancelOrderEntity

sealed class OrderState {

    sealed class OrderDetailState : OrderState() {
        data class Success(val orderDetailResponse: OrderDetail) : OrderDetailState()
        data class Error(val errorCode: String?) : OrderDetailState()

        object OrderDetailIdle : OrderDetailState()
    }

    sealed class CancelOrderState : OrderState() {

        data class Success(val cancelOrder: CancelOrderResult) : CancelOrderState()

        object CancelOrderIdle : CancelOrderState()

        object CancelOrderLoading : CancelOrderState()

        data class Error(val errorCode: String?) : CancelOrderState()
    }

    object OrderStateReset : OrderState()

    object OrderStateDismissed : OrderState()

    object OrderStateCleared : OrderState()

    sealed class AlreTecState : OrderState() {
        object AlreTecLoading : AlreTecState()
        object AlreTecIdle : AlreTecState()
    }


    object OrderStateEmpty : OrderState()

    object OrderStateRefreshing : OrderState()

    object OrderStateHidden: OrderState()

    object OrderStateStopped : OrderState()

    data class FetchOrderAlreTecResult(val orderAlreTec: CancelOrderEntity?) : OrderState()

    data class FetchDiscountFromRemoteConfigResult(val cancellationsAttempts: Int?) : OrderState()

    /**
     * Holds the Flow itself, not collected events, so a receiver of this state must collect it to
     * get any events.
     */
    data class SseEventsFlowSubmittedResult(val sseEventsFlow: Flow<SseEvent>) : OrderState()

}
