/*
 * Delivery name, channel and promise, all required, usable wherever a DeliveryBody is expected.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import app.cart.model.DeliveryBody

@Keep
data class PromiseToSendBody(
    val deliveryName: String,
    val deliveryChannel: String,
    val promise: String
) : DeliveryBody
