/*
 * Request body pairing a delivery name and channel with one chosen window, and it implements
 * DeliveryBody.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import app.cart.model.DeliveryBody

@Keep
class DeliveryWindowsToSendBody(
    val deliveryName: String,
    val deliveryChannel: String,
    val deliveryWindow: DeliveryWindowToSend
): DeliveryBody
