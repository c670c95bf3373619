/*
 * Gson model for one home body section, holding its content items, image, layout and optional
 * redirect fields. Three fields with no JSON name carry client-side state. toHomeHeaderResponse
 * reshapes a section into a HomeHeaderResponse by converting each ContentResponseX and carrying
 * over the layout, title and positionFromResponse.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import telmerio.toContentResponseXX

@Keep
data class HomeBodyResponse(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("contents")
    val contents: List<ContentResponseX>,
    @SerializedName("image")
    val image: ImageResponse,
    @SerializedName("layout")
    val layout: String,
    @SerializedName("orderby")
    val orderby: String?,
    @SerializedName("redirect_type")
    var redirectType: String?,
    @SerializedName("target")
    val target: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("small_banner")
    val smallBanner: Boolean? = false,
    var shouldNotifyAnalytics: Boolean = true,
    var isHeaderResponse: Boolean = false,
    var positionFromResponse: Int = -1
) {
    fun isSmallBanner(): Boolean {
        // A null small_banner counts as not small.
        return smallBanner ?: false
    }

    fun shouldRedirectPickOnPointViaUrl(): Boolean {
        return redirectType == "_url" && target == "/pickOnPoint"
    }

    fun toHomeHeaderResponse(): HomeHeaderResponse {
        // positionFromResponse is copied as it is, so a section whose position was never set gives
        // a header at -1.
        return HomeHeaderResponse(this.contents.map(ContentResponseX::toContentResponseXX), layout, title, positionFromResponse)
    }
}
