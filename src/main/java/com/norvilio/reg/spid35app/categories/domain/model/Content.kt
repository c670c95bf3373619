/*
 * Holds the category list read from the "categories" JSON key; the list is nullable, so readers
 * must handle null as well as empty.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class Content(

    @SerializedName("categories")
    val categories: ArrayList<Category>? = null

) : Serializable
