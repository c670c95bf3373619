/*
 * Server reply to a user update; any field may be null.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

@Keep
data class UpdateUserResponse(
    val status: Int?,
    val message: String?,
    val errorKey: String?,
    val visualError: String?
)
