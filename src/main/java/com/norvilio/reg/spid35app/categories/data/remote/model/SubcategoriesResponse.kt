/*
 * Models one API reply: status, message and error key, category and subcategory lists, and an
 * item's id, dates, slug, title and Content.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.categories.domain.model.Content
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, and
 * absent keys keep defaults such as -1 for status and id.
 */
@Keep data class SubcategoriesResponse(
    @SerializedName("status") val status: Int? = -1,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errKey") val errorKey: String? = null,

    @SerializedName("categories") var categories: ArrayList<Category>? = null,
    @SerializedName("subcategories") val subcategories: ArrayList<Category>? = null,

    @SerializedName("id") val id: Int? = -1,
    @SerializedName("date") val date: String? = null,
    @SerializedName("modified") val modified: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: Content? = null
)
