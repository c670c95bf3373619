/*
 * Pairs a nullable id with a private, nullable createdAt string.
 */
package order

data class OrderCancellations(
    val id: String?,
    private val createdAt: String?,
)
