/*
 * Carries a cart message's code, text, status, ean and fields, each nullable.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class CartMessage(
    val code: String?,
    val text: String?,
    val status: CartMessageStatus?,
    val ean: String?,
    val fields: Fields?
)
