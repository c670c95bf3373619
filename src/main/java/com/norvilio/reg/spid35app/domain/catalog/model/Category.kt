/*
 * Describes one node of a category tree, where children nests further Category objects. The last
 * three fields have no SerializedName, so Gson matches them only to keys spelled like the field
 * names, and otherwise they keep their 0 defaults.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so Gson keeps defaults for missing keys but stores an explicit
 * null. For example, a missing isAdult stays true, and the JSON key alcohol fills isAlcohol.
 */
@Keep
data class Category(@SerializedName("isSubCategory") var isSubCategory: Boolean = false,
                    @SerializedName("id") var id: String? = "-1",
                    @SerializedName("name") var name: String? = "",
                    @SerializedName("children") var children: ArrayList<Category>? = null,
                    @SerializedName("isActive") var isActive: Boolean? = true,
                    @SerializedName("image") var image: Image? = null,
                    @SerializedName("isAdult")  var isAdult: Boolean? = true,
                    @SerializedName("path") var path: String? = null,
                    @SerializedName("alcohol")  var isAlcohol: Boolean? = false,
                    @SerializedName("messages") var messages: ArrayList<Message>? = ArrayList(),
                    @SerializedName("banner") var banner: Image? = null,
                    var categoryBackgroundResource: Int = 0,
                    var marginTop: Int = 0,
                    var marginBottom: Int = 0
) : Serializable
