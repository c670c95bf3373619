/*
 * Nullable card-input rules: mask and regex patterns stored as plain strings, flags for which
 * fields to use, and integer weights.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class Validator(
    val cardCodeMask: String?,
    val cardCodeRegex: String?,
    val mask: String?,
    val regex: String?,
    val useBillingAddress: Boolean?,
    val useCardHolderName: Boolean?,
    val useCvv: Boolean?,
    val useExpirationDate: Boolean?,
    val weights: List<Int?>?
)
