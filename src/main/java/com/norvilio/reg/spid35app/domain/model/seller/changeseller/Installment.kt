/*
 * Immutable installment option: nullable count, interest flag, rate, total and value, plus a
 * nullable list of SellerMerchantInstallment entries.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class Installment(
    val count: Int?,
    val hasInterestRate: Boolean?,
    val interestRate: Int?,
    val sellerMerchantInstallments: List<SellerMerchantInstallment>?,
    val total: Int?,
    val value: Int?
)
