/*
 * Immutable value holder pairing a nullable locale string with a non-null newsletter opt-in of any
 * type.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class ClientPreferencesData(
    val locale: String?,
    val optinNewsLetter: Any
)
