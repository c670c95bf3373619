/*
 * Gson model for one offer banner in which every JSON field is nullable, and computed getters turn
 * missing values into an empty string or false. An offer can nest a left and a right banner of the
 * same type, and their image URLs come through each nested banner's own imageUrl getter.
 */
package com.norvilio.reg.spid35app.offers.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfferResponse(
    @SerializedName("layout")
    val layout: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("small_banner")
    val smallBanner: Boolean?,
    @SerializedName("image")
    val image: ImageResponse?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("redirect_type")
    val redirectType: String?,
    @SerializedName("target")
    val target: String?,
    @SerializedName("order_by")
    val orderBy: String?,
    @SerializedName("left_banner")
    val leftBanner: OfferResponse?,
    @SerializedName("right_banner")
    val rightBanner: OfferResponse?
) {
    /**
     * Yields an empty string when either image or its url is absent, so callers need no null
     * check.
     */
    val imageUrl: String
        get() = image?.url.orEmpty()

    val leftImageUrl: String
        get() = leftBanner?.imageUrl.orEmpty()

    val rightImageUrl: String
        get() = rightBanner?.imageUrl.orEmpty()

    /**
     * A missing small_banner counts as not small.
     */
    val isSmallBanner: Boolean
        get() = smallBanner ?: false
}
