/*
 * Gson model for one header content item; it has the same JSON fields as ContentResponseX and adds
 * a check for redirecting to pickOnPoint by URL.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentResponseXX(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("image")
    val image: ImageResponse,
    @SerializedName("orderby")
    val orderby: String,
    @SerializedName("redirect_type")
    val redirectType: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("title")
    val title: String
) {
    fun shouldRedirectPickOnPointViaUrl(): Boolean {
        // Both strings must match exactly and case-sensitively, so "_URL" or "/pickonpoint" gives
        // false.
        return redirectType == "_url" && target == "/pickOnPoint"
    }
}
