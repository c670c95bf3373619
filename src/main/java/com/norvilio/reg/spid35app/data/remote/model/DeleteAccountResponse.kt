/*
 * Reply to an account deletion, where both status and message may be absent.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

@Keep
data class DeleteAccountResponse(
    val status: Int?,
    val message: String?
)
