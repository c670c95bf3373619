/*
 * Payment request whose orderFormId defaults to empty and stays mutable for later assignment.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class PaymentRequestBody(
    var orderFormId: String = "",
    val paymentSystem: String,
    val selectedSla: String,
    val deliveryWindow: DeliveryWindowType?
)
