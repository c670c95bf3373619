/*
 * Enumerates the nine tracking states an order can report, including UNKNOWN.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep

@Keep
enum class OrderTrackingStatus {
    PENDING,
    CREATED,
    PICKING,
    INVOICE,
    SHIPPING,
    COMPLETED,
    CANCELED,
    UNKNOWN,
    REMOVED_TIME_EXPIRATION,
}
