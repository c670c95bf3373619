package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * Only the first date is checked, so a window under a later date is never returned.
 */
@Keep
data class SlaWindowsModel(
    val internalId: String?,
    val deliveryName: String?,
    val deliveryChannel: String?,
    val windows: List<DeliveryDateWindowModel>?
) {
    // First window of the first date, only when that date is set
    val firstDeliveryWindow: DeliveryWindowModel?
        get() = windows?.firstOrNull()?.takeIf { !it.date.isNullOrEmpty() }?.deliveryWindows?.firstOrNull()
}
