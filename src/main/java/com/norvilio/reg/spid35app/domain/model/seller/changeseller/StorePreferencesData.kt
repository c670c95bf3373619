/*
 * Immutable, all-nullable store preferences record that nests a CurrencyFormatInfo alongside
 * country, currency and time-zone values.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class StorePreferencesData(
    val countryCode: String?,
    val currencyCode: String?,
    val currencyFormatInfo: CurrencyFormatInfo?,
    val currencyLocale: Int?,
    val currencySymbol: String?,
    val saveUserData: Boolean?,
    val timeZone: String?
)
