/*
 * A Gson-mapped, Serializable holder for a nullable list of Category that CategoriesResponse
 * wraps.
 */
package app.pricing

import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Content(
    @SerializedName("categories")
    val categories: ArrayList<Category>? = null
) : Serializable
