/*
 * Holds an email and an authentication token, sent together as one request body.
 */
package com.norvilio.reg.spid35app.data.remote.model.validationcode

import androidx.annotation.Keep

@Keep
data class RequestValidationCodeBody(
    val email: String,
    val authenticationToken: String
)
