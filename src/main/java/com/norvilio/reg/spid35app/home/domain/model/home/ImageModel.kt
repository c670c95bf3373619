/*
 * Image record holding a description, MIME type and URL, all as non-null strings.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class ImageModel(
    val description: String,
    val mime_type: String,
    val url: String
)
