/*
 * Holds a cancel-order response with an error key, a numeric status and a private message.
 */
package app.order.model

data class CancelOrder(
    val errorKey: String,
    val status: Int,
    private val message: String
)
