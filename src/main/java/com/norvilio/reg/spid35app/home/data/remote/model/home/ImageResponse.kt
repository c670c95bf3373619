/*
 * Gson model for one image, mapping JSON keys description, mime_type and url; Gson can still leave
 * these non-null fields null if a key is missing.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageResponse(
    @SerializedName("description")
    val description:String,
    @SerializedName("mime_type")
    val mimeType:String,
    @SerializedName("url")
    val url:String
)
