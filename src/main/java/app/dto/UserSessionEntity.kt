/*
 * Gson reply holding a session string, a status and a message, each mutable and null by default.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserSessionEntity(
    @SerializedName("session") var session: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("message") var message: String? = null
)
