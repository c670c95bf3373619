/*
 * Non-null copy of a delivery window's fields, used when sending a chosen window.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

@Keep
data class DeliveryWindowToSend(
    val startDateUtc: String,
    val endDateUtc: String,
    val price: Int,
    val lisPrice: Int,
    val tax: Int
)
