/*
 * Lists every state of the order-detail flow as one sealed hierarchy: objects with no payload for
 * loader, navigation and refresh signals, and data classes for fetched details, errors and
 * privacy-policy contact data. Nested sealed classes split the error, retry and action outcomes,
 * so a when can handle a whole group at once or match each member exhaustively.
 */
package app.orders.state

import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail

sealed class OrderDetailState {
    object NoneState : OrderDetailState()
    object ReloadState : OrderDetailState()
    object ClearState : OrderDetailState()
    object RefreshState : OrderDetailState()
    /**
     * Data-class equality compares both fields, so the same detail with a different
     * isForSilentPush value is a distinct state.
     */
    data class GetOrderDetailSuccessfulState(val orderDetailResponse: OrderDetail, val isForSilentPush: Boolean) : OrderDetailState()

    sealed class OrderDetailErrorState : OrderDetailState() {
        data class Error(val errorCode: String? = null) : OrderDetailErrorState()
        object EmptyErrorState : OrderDetailErrorState()
    }

    object ShowLoaderState : OrderDetailState()
    object HideLoaderState : OrderDetailState()

    sealed class OrderRetryState : OrderDetailState() {
        object RetryState : OrderRetryState()
        object CancelRetryState : OrderRetryState()
        data class Error(val errorCode: String? = null) : OrderRetryState()
        object RetryEmptyState : OrderRetryState()
    }

    object OrderSummaryState : OrderDetailState()
    object OrderTrackingState : OrderDetailState()
    object OrderListState : OrderDetailState()
    object OrderReviewState : OrderDetailState()
    object OrderHistoryState : OrderDetailState()

    data class LoadPrivacyPolicyDataSuccess(val phone: String, val email: String): OrderDetailState()

    sealed class OrderActionState : OrderDetailState() {
        object ActionPendingState : OrderActionState()
        object ActionDoneState : OrderActionState()
    }

    object PrivacyPolicyIdleState : OrderDetailState()
}
