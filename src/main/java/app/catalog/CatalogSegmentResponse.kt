package app.catalog

import com.google.gson.annotations.SerializedName

/**
 * The catalog segment of a seller.
 */
data class CatalogSegmentResponse(
    @SerializedName("segmentId") val segmentId: String? = null
)
