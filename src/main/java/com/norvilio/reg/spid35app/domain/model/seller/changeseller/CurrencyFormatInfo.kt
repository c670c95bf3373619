/*
 * Immutable currency formatting settings covering decimal digits and separator, group separator
 * and size, and symbol placement, all nullable.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class CurrencyFormatInfo(
    val currencyDecimalDigits: Int?,
    val currencyDecimalSeparator: String?,
    val currencyGroupSeparator: String?,
    val currencyGroupSize: Int?,
    val startsWithCurrencySymbol: Boolean?
)
