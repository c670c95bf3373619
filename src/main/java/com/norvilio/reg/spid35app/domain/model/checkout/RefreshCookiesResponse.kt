/*
 * Cookie refresh reply: new cookies, a refresh-after value kept as text, status and message, all
 * nullable.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import app.checkout.cookies.Cookie
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshCookiesResponse(
    @SerializedName("refreshAfter") val refreshAfter: String?,
    @SerializedName("cookies") val cookies: List<Cookie>?,
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?
)
