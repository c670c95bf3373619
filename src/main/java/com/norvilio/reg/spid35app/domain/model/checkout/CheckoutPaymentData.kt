/*
 * Wraps a checkout's payments as a mutable list of CheckoutPayments entries.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutPaymentData(
    val payments: ArrayList<CheckoutPayments>
)
