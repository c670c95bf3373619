/*
 * Maps one SKU entry's ordering rules, measurement units and promotion data from JSON through
 * Gson.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any get whatever Gson's generic mapping produces, such as maps, lists, strings or
 * doubles, so callers must cast them; the other fields are non-null in Kotlin.
 */
@Keep
data class SkuData(
    @SerializedName("allowNotes")
    val allowNotes: Boolean,
    @SerializedName("allowSubstitute")
    val allowSubstitute: Boolean,
    @SerializedName("cartLimit")
    val cartLimit: Int,
    @SerializedName("measurementUnit")
    val measurementUnit: String,
    @SerializedName("measurementUnitSelector")
    val measurementUnitSelector: Boolean,
    @SerializedName("measurementUnitUn")
    val measurementUnitUn: String,
    @SerializedName("promotionData")
    val promotionData: Any,
    @SerializedName("promotions")
    val promotions: List<Any>,
    @SerializedName("refId")
    val refId: String,
    @SerializedName("releaseData")
    val releaseData: Any,
    @SerializedName("unitMultiplier")
    val unitMultiplier: Float,
    @SerializedName("unitMultiplierUn")
    val unitMultiplierUn: Double
)
