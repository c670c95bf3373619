/*
 * Sealed states for loading and listing orders. Only OrdersInCourseState.Success carries a list of
 * orders, and its Error holds an optional code. Every other member is a singleton object.
 */
package app.orders.state

import com.norvilio.reg.spid35app.domain.model.orders.Order

sealed class OrdersListState {

    object LoadingOrdersState : OrdersListState()

    sealed class OrdersInCourseState : OrdersListState() {
        data class Error(val errorCode: String? = null) : OrdersInCourseState()
        object NoneOrdersState : OrdersInCourseState()
        object EmptyCourseState : OrdersInCourseState()
        data class Success(val ordersInCourseList: List<Order>) : OrdersInCourseState()

    }

    object OrdersIdleState : OrdersListState()
    object EmptyOrdersState : OrdersListState()
    object InitialOrdersState : OrdersListState()
}
