/*
 * Gson model of an authentication-token reply with a status and a message; every field may be
 * null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AuthenticatorTokenEntity(
    @SerializedName("authenticationToken") val authenticationToken: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?
)
