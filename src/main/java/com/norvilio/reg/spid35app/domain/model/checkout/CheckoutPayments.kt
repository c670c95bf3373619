/*
 * One checkout payment, made of a payment system code, installments and amounts, split into
 * per-seller CheckoutMerchantSellerPayments entries.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutPayments(
    val paymentSystem: Int,
    val installments: Int,
    val referenceValue: Float,
    val value: Float,
    val merchantSellerPayments: ArrayList<CheckoutMerchantSellerPayments>
)
