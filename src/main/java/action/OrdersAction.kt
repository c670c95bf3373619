/*
 * Lists the orders-list actions as a sealed hierarchy, so a `when` over them can cover every case.
 */
package action

import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData

sealed class OrdersAction {
    data class GetOrdersAction(val ordersPagingData: OrdersPagingData) : OrdersAction()
    object ResetOrdersAction : OrdersAction()
    data class GetOrderDetailAction(val orderId : String) : OrdersAction()
    object ClearOrdersAction : OrdersAction()
    /**
     * Unlike GetOrderDetailAction, this is compared by identity, not by orderId.
     */
    class GetOrderAction(val orderId: String) : OrdersAction()

}
