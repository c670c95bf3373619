/*
 * Immutable record of one installment option in which any field may be null.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class SellerMerchantInstallment(
    val count: Int?,
    val hasInterestRate: Boolean?,
    val id: String?,
    val interestRate: Int?,
    val total: Int?,
    val value: Int?
)
