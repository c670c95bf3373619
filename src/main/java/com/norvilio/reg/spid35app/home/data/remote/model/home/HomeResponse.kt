/*
 * Gson-mapped home payload holding the required content and an optional refreshAfter value that is
 * null when the key is absent.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeResponse(
    @SerializedName("content")
    val content: ContentResponse,
    @SerializedName("refreshAfter")
    val refreshAfter: Long?
)
