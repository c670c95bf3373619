/*
 * Carries the promotion texts attached to a SKU; it is parsed by Gson and can be Java-serialized.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson can leave these non-null String fields null when a key is missing.
 */
data class PromotionDataXX(
    @SerializedName("promotionDescription") val promotionDescription: String,
    @SerializedName("promotionFeature") val promotionFeature: String,
    @SerializedName("promotionName") val promotionName: String,
    @SerializedName("promotionShortDescription") val promotionShortDescription: String
) : Serializable
