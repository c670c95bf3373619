/*
 * Holds a response whose five fields are all nullable, so any may be missing.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class AuthorizePaymentResponse(
    val status: Int?,
    val message: String?,
    val errorKey: String?,
    val visualError: String?,
    val trackId: String?
)
