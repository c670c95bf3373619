/*
 * Installment plans offered for one payment system; bin and both name fields are non-null but
 * typed only as Any.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class InstallmentOption(
    val bin: Any,
    val installments: List<Installment>?,
    val paymentGroupName: Any,
    val paymentName: Any,
    val paymentSystem: String?,
    val value: Int?
)
