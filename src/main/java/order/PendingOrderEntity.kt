/*
 * Value type pairing an order id with its entry Date.
 */
package order

import java.util.Date

data class PendingOrderEntity(
    val orderId: String,
    val dateOfEntry: Date
)
