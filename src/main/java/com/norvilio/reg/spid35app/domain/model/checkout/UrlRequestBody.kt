/*
 * Request fields with card bin and autoDelete flag; every field is required and non-null.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class UrlRequestBody(
    val firstName: String,
    val lastName: String,
    val payMethod: String,
    val bin: String,
    val autoDelete: Boolean
)
