/*
 * Payment reply with nullable status code, redirect URL and order group.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class PaymentResponseBody(
    var status: Int?,
    val redirectUrl: String?,
    val orderGroup: String?
)
