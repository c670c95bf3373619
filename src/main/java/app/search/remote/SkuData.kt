/*
 * Describes per-SKU sales settings, measurement units and multipliers, and nests PromotionDataXX
 * and ReleaseDataXX. Both nested types are Serializable, so the whole object can go through Java
 * serialization.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets missing primitive fields to zero or false and may leave non-null references null. Each
 * element of promotions must itself be serializable at runtime, or writing the object throws
 * NotSerializableException.
 */
data class SkuData(
    @SerializedName("allowNotes") val allowNotes: Boolean,
    @SerializedName("allowSubstitute") val allowSubstitute: Boolean,
    @SerializedName("cartLimit") val cartLimit: Int,
    @SerializedName("measurementUnit") val measurementUnit: String,
    @SerializedName("measurementUnitSelector") val measurementUnitSelector: Boolean,
    @SerializedName("measurementUnitUn") val measurementUnitUn: String,
    @SerializedName("promotionData") val promotionData: PromotionDataXX,
    @SerializedName("promotions") val promotions: List<Any>,
    @SerializedName("refId") val refId: String,
    @SerializedName("releaseData") val releaseData: ReleaseDataXX,
    @SerializedName("unitMultiplier") val unitMultiplier: Float,
    @SerializedName("unitMultiplierUn") val unitMultiplierUn: Double
) : Serializable
