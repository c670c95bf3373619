/*
 * Carries an image's URL, MIME type and description, read from JSON keys of the same names.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, and Serializable allows Java serialization of an instance.
 */
@Keep
data class Image(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("mime_type")
    var mimeType: String? = null,
    @SerializedName("description")
    var description: String? = null
): Serializable
