/*
 * Pairs a catalog Category with an optional path string, under the JSON keys "category" and
 * "path"; path defaults to empty.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CategoryAppend(

    @SerializedName("category")
    var category: Category,

    @SerializedName("path")
    var path: String? = ""

) : Serializable
