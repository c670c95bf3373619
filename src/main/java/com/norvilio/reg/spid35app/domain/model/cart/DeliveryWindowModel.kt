/*
 * Describes one delivery time window with its prices and a readable start-to-end range.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import app.extensions.getTimeOfDay

@Keep
data class DeliveryWindowModel(
    val startDateUtc: String?,
    val endDateUtc: String?,
    val price: Int?,
    val lisPrice: Int?,
    val tax: Int?
) {
    /**
     * A null bound is interpolated directly and shows as the text null.
     */
    val formattedTimeWindow
        get() = "${startDateUtc?.let { getTimeOfDay(it) }} - ${endDateUtc?.let { getTimeOfDay(it) }}"
}
