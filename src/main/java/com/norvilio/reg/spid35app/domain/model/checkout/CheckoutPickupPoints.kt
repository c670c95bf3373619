/*
 * One pickup point in the shipping data, with its name, CheckoutAddress, extra text and id.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutPickupPoints(
    val friendlyName: String,
    val address: CheckoutAddress,
    val additionalInfo: String,
    val id: String
)
