/*
 * Closed set of order intents, where three variants carry data.
 */
package app.intents

internal sealed class OrdersIntent {
    object Refresh : OrdersIntent()
    /**
     * The Boolean marks whether the fetch was triggered by a silent push.
     */
    data class GetOrdersInCourse(val isForSilentPush: Boolean) :
        OrdersIntent()

    data class GetOrderDetailUiIntent(val orderNunmber: String) : OrdersIntent()
    /**
     * The detail and removal variants both identify the order by its number string.
     */
    data class RemoveLocalOrderPendingIntent(val orderNumber: String) : OrdersIntent()
}
