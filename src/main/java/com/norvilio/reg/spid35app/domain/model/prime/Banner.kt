/*
 * Gson-mapped banner data: a URL, a description, and a MIME type read from the mime_type key.
 */
package com.norvilio.reg.spid35app.domain.model.prime

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Banner(val url: String,
                  val description: String,
                  @SerializedName(value = "mime_type") val mimeType: String)
