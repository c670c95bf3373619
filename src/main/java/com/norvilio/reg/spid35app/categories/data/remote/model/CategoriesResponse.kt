/*
 * Gson reads the top-level content key into a Content, which stays null when the key is missing.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.norvilio.reg.spid35app.categories.domain.model.Content
import com.google.gson.annotations.SerializedName

@Keep
data class CategoriesResponse(
    @SerializedName("content")
    val content: Content? = null
)
