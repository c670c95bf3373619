/*
 * Holds three non-null Float amounts: price, list price and price without discount.
 */
package com.norvilio.reg.spid35app.productdetail.domain.model.productdetail

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Prices(
    val price: Float,
    val listPrice: Float,
    val priceWithoutDiscount: Float
) : Serializable
