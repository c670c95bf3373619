/*
 * Gson model for a home header section with its content items, layout and title;
 * positionFromResponse has no JSON name and defaults to -1.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeHeaderResponse(
    @SerializedName("contents")
    val contents: List<ContentResponseXX>,
    @SerializedName("layout")
    val layout: String,
    @SerializedName("title")
    val title: String,
    var positionFromResponse: Int = -1
)
