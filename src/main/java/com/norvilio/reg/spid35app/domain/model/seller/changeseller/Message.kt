/*
 * Carries one status message with its code, text and optional Fields details.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class Message(
    val code: String?,
    val fields: Fields?,
    val status: String?,
    val text: String?
)
