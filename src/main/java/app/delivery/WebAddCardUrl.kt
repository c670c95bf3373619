/*
 * Gson model carrying a status, user id, token, redirect URL and success and rejection callback
 * URLs; every field is nullable with a null default, so missing JSON keys stay null.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

data class WebAddCardUrl(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null,
    @SerializedName("successCallBackUrl")
    var successCallBackUrl: String? = null,
    @SerializedName("rejectedCallBackUrl")
    var rejectedCallBackUrl: String? = null,
)
