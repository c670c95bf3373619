/*
 * Holds one product's limits and unit data, with Gson names matching the property names.
 */
package app.cart

import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null because toProductLimits supplies defaults for missing fields.
 */
data class ProductLimitsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("availableQuantity") val availableQuantity: Int,
    @SerializedName("cartLimit") val cartLimit: Int,
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("badges") val badges: Badges,
    @SerializedName("unitMultiplier") val unitMultiplier: Double,
    @SerializedName("measurementUnitUn") val measurementUnitUn: String
)
