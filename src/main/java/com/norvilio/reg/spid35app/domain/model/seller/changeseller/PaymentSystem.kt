/*
 * Describes one payment method with its grouping, ids, requirement flags and optional Validator;
 * availablePayments and description are non-null but typed as Any.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class PaymentSystem(
    val availablePayments: Any,
    val description: Any,
    val dueDate: String?,
    val groupName: String?,
    val id: Int?,
    val isCustom: Boolean?,
    val name: String?,
    val requiresAuthentication: Boolean?,
    val requiresDocument: Boolean?,
    val stringId: String?,
    val template: String?,
    val validator: Validator?
)
