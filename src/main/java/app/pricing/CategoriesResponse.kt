/*
 * Gson-mapped top-level response that wraps an optional Content.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("content")
    val content: Content? = null
)
