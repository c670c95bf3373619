/*
 * Lists the order actions as a sealed hierarchy, so a `when` over them can cover every case. Cases
 * with data are classes, and cases without data are singleton objects.
 */
package action

import app.order.model.CancelOrderBody
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import alretec.ConfigsByCountry

sealed class OrderAction {
    /**
     * Carries the order id and three flags. As a data class, two actions with equal fields compare
     * equal.
     */
    data class GetOrderDetailAction(
        val orderId: String,
        val isFromCheckout: Boolean,
        val vtexService: Boolean,
        val fromVtexCancelled: Boolean
    ) : OrderAction()
    data class CancelOrderAction(val cancelOrderBody: CancelOrderBody) : OrderAction()
    object ClearPendingOrderAction : OrderAction()
    object ReloadOrdersAction : OrderAction()
    object ResetOrderStateAction : OrderAction()
    data class SetPendingDetailOrderNumberAction(val orderNumber : String) : OrderAction()
    data class SetPendingAnalyticsOrderNumberAction(val orderNumber : String) : OrderAction()
    data class FetchOrderAlreTecAction(val configsByCountry: ConfigsByCountry) : OrderAction()
    data class FetchCancellationsAttemptsFromRemoteConfigAction(val remoteConfig: FirebaseRemoteConfig) : OrderAction()
    object StopOrderPollAction : OrderAction()
    data class GetSseEventsFlowAction(val orderId: String) : OrderAction()
    object  ResetSseEventsAction : OrderAction()
    /**
     * This is a plain class, not a data class, so equality is by identity. Two actions with the
     * same order number are not equal.
     */
    class SetOrderNumberAction(val orderNumber : String) : OrderAction ()
    class SetOrderDetailAction(val order : OrderDetail) : OrderAction ()
}
