/*
 * Gson model of an image: its URL, MIME type and description.
 */
package com.norvilio.reg.spid35app.home.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable strings and are left null when a key is absent.
 */
@Keep
data class ImageResponse(
    @SerializedName("url")
    val url: String?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("description")
    val description: String?
)
