/*
 * Plain value holder; quantity and position default to -1, and time defaults to 0.
 */
package common

data class WithoutStockDataModel(
    val id: String = "",
    val quantity: Int = -1,
    val time: Long = 0L,
    val position: Int = -1
)
