/*
 * Describes one sellable unit's ordering rules, measurement units and multipliers, with nested
 * PromotionData and ReleaseData parsed by Gson in the same pass.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so Gson fills fields without running the constructor; a missing key
 * then leaves a non-null-typed field null, false or zero.
 */
@Keep data class SkuData(
    @SerializedName("allowNotes") val allowNotes: Boolean,
    @SerializedName("allowSubstitute") val allowSubstitute: Boolean,
    @SerializedName("cartLimit") val cartLimit: Int,
    @SerializedName("measurementUnit") val measurementUnit: String,
    @SerializedName("measurementUnitSelector") val measurementUnitSelector: Boolean,
    @SerializedName("measurementUnitUn") val measurementUnitUn: String,
    @SerializedName("promotionData") val promotionData: PromotionData,
    @SerializedName("promotions") val promotions: List<Any>,
    @SerializedName("refId") val refId: String,
    @SerializedName("releaseData") val releaseData: ReleaseData,
    @SerializedName("unitMultiplier") val unitMultiplier: Float,
    @SerializedName("unitMultiplierUn") val unitMultiplierUn: Double
) : Serializable
