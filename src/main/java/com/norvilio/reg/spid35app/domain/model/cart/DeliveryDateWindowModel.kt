/*
 * Groups delivery windows under one date and checks whether a window is among them by its time
 * range.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

@Keep
data class DeliveryDateWindowModel(
    val date: String?,
    val deliveryWindows: List<DeliveryWindowModel>?
) {
    fun contains(deliveryWindowModel: DeliveryWindowModel) =
        deliveryWindows?.any {
            // Price and tax are not compared, and a null window list gives false.
            it.startDateUtc == deliveryWindowModel.startDateUtc &&
                    it.endDateUtc == deliveryWindowModel.endDateUtc
        } ?: false
}
