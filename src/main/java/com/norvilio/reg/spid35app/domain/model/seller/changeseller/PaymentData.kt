/*
 * Groups a payment section's lists, each nullable; only installmentOptions and paymentSystems have
 * typed elements, and the rest hold Any.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class PaymentData(
    val availableAccounts: List<Any>?,
    val availableTokens: List<Any>?,
    val giftCardMessages: List<Any>?,
    val giftCards: List<Any>?,
    val installmentOptions: List<InstallmentOption>?,
    val paymentSystems: List<PaymentSystem>?,
    val payments: List<Any>?,
    val updateStatus: String?
)
