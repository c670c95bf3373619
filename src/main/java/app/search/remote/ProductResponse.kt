/*
 * Holds one product as Gson parses it from a search response. Each JSON key is bound through
 * @SerializedName, so Kotlin property names can change without breaking parsing. Every property is
 * nullable, so a key that is absent or null in the JSON gives null instead of an error, and every
 * read needs a null check.
 */
package app.search.remote

import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.norvilio.reg.spid35app.search.data.remote.model.Properties
import com.google.gson.annotations.SerializedName

/**
 * productClusters is typed Any?, so Gson fills it with generic maps, lists, strings or doubles
 * that follow the JSON shape. productCategories expects a JSON object whose values are all
 * strings.
 */
data class ProductResponse(
    @SerializedName("brand") val brand: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("titleTag") val titleTag: String?,
    @SerializedName("metaTagDescription") val metaTagDescription: String?,
    @SerializedName("properties") val properties: Properties?,
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("categoryTree") val categoryTree: CategoryTreeResponse?,
    @SerializedName("linkText") val linkText: String?,
    @SerializedName("productClusters") val productClusters: Any?,
    @SerializedName("items") val items: ArrayList<ItemResponse2>?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("cartLimit") val cartLimit: Int?,
    @SerializedName("pricePerMeasurementUnit") val pricePerMeasurementUnit: Float?,
    @SerializedName("badges") val badges: Badges?,
    @SerializedName("displayPpumUnit") val displayPpumUnit: String?,
    @SerializedName("productCategories") val productCategories: Map<String,String>?,
    @SerializedName("calculatedPromotions") val calculatedPromotions: ArrayList<CalculatedPromotion>?
)
