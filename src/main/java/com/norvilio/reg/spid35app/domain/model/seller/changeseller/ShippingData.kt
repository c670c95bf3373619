/*
 * Holds shipping data as untyped, nullable Any values that callers must cast before use.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class ShippingData(
    val address: Any?,
    val availableAddresses: List<Any>?,
    val logisticsInfo: List<Any>?,
    val pickupPoints: List<Any>?,
    val selectedAddresses: List<Any>?
)
