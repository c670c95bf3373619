/*
 * Gson model of a login reply: status, message, intent, session, first and last name, email and
 * account name, all nullable, plus a cookie list that is typed non-null.
 */
package app.dto

import app.checkout.cookies.Cookie
import com.google.gson.annotations.SerializedName

data class LoginCredentials(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("intent") val intent: Int?,
    @SerializedName("session") val session: String?,
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("accountname") val accountname: String?,
    @SerializedName("cookies") val cookies: List<Cookie>
)
