/*
 * Gson model of the change-password reply. Each field is nullable, and the JSON keys errorKey and
 * session map to the properties errKey and sessionKey.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordResponse(
    @SerializedName("status") var status: Int?,
    @SerializedName("message") var message: String?,
    @SerializedName("errorKey") var errKey: String?,
    @SerializedName("session") var sessionKey: String?,
    @SerializedName("firstName") var firstName: String?,
    @SerializedName("lastName") var lastName: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("accountName") var accountName: String?
)
