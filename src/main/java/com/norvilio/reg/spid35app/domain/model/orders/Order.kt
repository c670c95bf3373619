/*
 * Models one order for display and can derive the order's shown delivery date and time from its
 * delivery window bounds. Status checks compare the status field with fixed OrderTrackingStatus
 * values.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import app.date.DateUtils

@Keep
data class Order(
    val orderId: String,
    val approxDeliveryTime: String,
    val deliveryDate: String?,
    val productsQuantity: String,
    val status: OrderTrackingStatus,
    val imgFirst: String,
    val imgSecond: String?,
    val cancelledDate: String?,
    val originCompletedAt: String? = "",
    val deliveryWindowFrom: String = "",
    val deliveryWindowTo: String = "",
    val windowDeliveryDate: String = "",
    var isAnAnalyticsPendingOrder: Boolean = false
) {
    /**
     * Returns a new copy instead of changing this order, so callers must use the returned value.
     * copy carries every other field across, including the mutable isAnAnalyticsPendingOrder.
     */
    fun getOrderWithPromiseOrDeliveryWindow(
        todayLabel: String,
        daysOfTheWeekNames: Array<String>
    ): Order {
        val deliveryWindowDeliveryDateAndTime =
            DateUtils.getDeliveryWindowLabel(
                deliveryWindowFrom,
                deliveryWindowTo,
                todayLabel,
                daysOfTheWeekNames
            )

        // The label holds "date,time"
        if (deliveryWindowDeliveryDateAndTime.isNotEmpty()) {
            // For a label "A,B", windowDeliveryDate becomes "A" and approxDeliveryTime becomes
            // "B".
            val split = deliveryWindowDeliveryDateAndTime.split(",")
            return this.copy(windowDeliveryDate = split[0], approxDeliveryTime = split[1])
        }
        // An empty label returns this same instance, so the original approxDeliveryTime stays in
        // place.
        return this
    }

    fun isCanceled() = status == OrderTrackingStatus.CANCELED

    /**
     * An order counts as delivered only when its status is COMPLETED.
     */
    fun isDelivered() = status == OrderTrackingStatus.COMPLETED
}
