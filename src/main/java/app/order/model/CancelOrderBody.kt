/*
 * Carries an order's id, type and origin number for cancellation; only orderId is publicly
 * readable.
 */
package app.order.model

data class CancelOrderBody(
    val orderId: String,
    private val orderType: String,
    private val originOrderNumber: String
)
