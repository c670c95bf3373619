/*
 * Gson model of the login reply, read by toLoginCredentialsModel. That function fills missing text
 * with empty strings and a missing intent with 0, and it does not carry errorKey into its result.
 */
package app.remote.model

import app.checkout.cookies.Cookie
import com.google.gson.annotations.SerializedName

data class LoginCredentialsResponse(
    @SerializedName("status") var status: Int?,
    @SerializedName("message") var message: String?,
    @SerializedName("intent") var intent: Int?,
    @SerializedName("session") var session: String?,
    @SerializedName("firstName") var firstname: String?,
    @SerializedName("lastName") var lastname: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("accountName") var accountname: String?,
    @SerializedName("errorKey") var errorKey: String?,
    @SerializedName("cookies") var cookies: List<Cookie>
)
