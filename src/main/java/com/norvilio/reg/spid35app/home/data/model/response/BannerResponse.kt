/*
 * Gson model of a home banner: its image, redirect type and target.
 */
package com.norvilio.reg.spid35app.home.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerResponse(
    @SerializedName("image")
    val image: ImageResponse?,
    @SerializedName("redirect_type")
    val redirectType: Any?,
    @SerializedName("target")
    val target: String?
)
