/*
 * Maps a reply carrying either a token or an error status, key and message. Every field is
 * nullable because Gson leaves missing keys null.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticatorTokenResponse(
    @SerializedName("authenticationToken")
    val authenticationToken: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("errKey")
    val errKey: String?,
    @SerializedName("message")
    val message: String?
)
