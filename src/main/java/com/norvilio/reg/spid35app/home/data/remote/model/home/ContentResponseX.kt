/*
 * Gson model for one content item inside a home body section; HomeBodyResponse turns each of these
 * into a ContentResponseXX when it builds a header.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentResponseX(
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
)
