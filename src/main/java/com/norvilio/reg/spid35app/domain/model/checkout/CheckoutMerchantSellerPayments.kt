/*
 * Holds one seller's share of a checkout payment: installment count, reference and paid values,
 * interest rate and per-installment value.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutMerchantSellerPayments(
    val id: String,
    val installments: Int,
    val referenceValue: Float,
    val value: Float,
    val interestRate: Float,
    val installmentValue: Float
)
