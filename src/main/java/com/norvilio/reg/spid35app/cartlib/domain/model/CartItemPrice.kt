/*
 * Pairs an optional selling price with an optional payment system string.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class CartItemPrice(
    val sellingPrice: Float?,
    val paymentSystem: String?
)
