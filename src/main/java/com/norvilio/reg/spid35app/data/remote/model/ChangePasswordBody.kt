/*
 * JSON body for a password change, with all four fields as non-null Strings.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

@Keep
data class ChangePasswordBody(
    val email: String,
    val accessKey: String,
    val authenticationToken: String,
    val password: String
)
