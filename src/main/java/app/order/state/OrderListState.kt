/*
 * Models order list screen states as a sealed hierarchy, so a when over OrderListState can be
 * exhaustive. Detail results, list results and load progress are separate nested families.
 */
package app.order.state

import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList

sealed class OrderListState {

    object OrderListIdle : OrderListState()

    sealed class OrderDetailResult : OrderListState() {
        data class Success(val orderDetail: OrderDetail) : OrderDetailResult()
        /**
         * The error key or code may be null; OrderListResult.Error defaults its code to null when
         * none is passed.
         */
        data class Error(val errKey: String?) : OrderDetailResult()
    }


    sealed class OrderListResult : OrderListState() {
        data class Error(val errorCode: String? = null) : OrderListResult()
        data class Success(val orderList: OrderList) : OrderListResult()
    }

    sealed class OrderListLoadState : OrderListState() {
        object OrderListLoadIdle : OrderListLoadState()
        object OrderListLoadLoading : OrderListLoadState()
        /**
         * An empty list is a separate object, not a Success holding an empty list.
         */
        object OrderListLoadEmpty : OrderListLoadState()
        data class Success(val orderList: OrderList) : OrderListLoadState()
    }

    sealed class OrderListPending : OrderListState() {
        object OrderListPendingIdle : OrderListPending()
    }

    object OrderListStopped: OrderListState()

}
