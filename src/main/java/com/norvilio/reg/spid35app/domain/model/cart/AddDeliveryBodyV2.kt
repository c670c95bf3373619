/*
 * Combines an AddDeliveryBody address and a DeliveryBody with a receiver that defaults to null.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import app.cart.model.DeliveryBody

@Keep
class AddDeliveryBodyV2(
    val address: AddDeliveryBody,
    val delivery: DeliveryBody,
    val reciever: PickupPersonAddress? = null
    )
