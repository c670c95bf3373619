/*
 * Holds SKU purchase settings from JSON: note and substitute flags, a cart limit, measurement-unit
 * data, a unit multiplier in both Float and Double form, promotion and release details, and a raw
 * promotions list. Only measurementUnitUn and refId are public; the other fields serve equality,
 * hashing, printing and Java serialization. Nested PromotionData and ReleaseData compare through
 * their own field-wise equals, so two SKUs match only when those match too.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SkuData2(
    @SerializedName("allowNotes")
    private var    allowNotes: Boolean,

    @SerializedName("allowSubstitute")
    private var    allowSubstitute: Boolean,

    @SerializedName("cartLimit")
    private var    cartLimit: Int,

    @SerializedName("measurementUnit")
    private var    measurementUnit: String,

    @SerializedName("measurementUnitSelector")
    private var    measurementUnitSelector: Boolean,

    @SerializedName("measurementUnitUn")
    var    measurementUnitUn: String,

    @SerializedName("promotionData")
    private var    promotionData: PromotionData,

    @SerializedName("promotions")
    private var    promotions: List<Any>,

    @SerializedName("refId")
    var    refId: String,

    @SerializedName("releaseData")
    private var    releaseData: ReleaseData,

    @SerializedName("unitMultiplier")
    private var    unitMultiplier: Float,

    @SerializedName("unitMultiplierUn")
    private var    unitMultiplierUn: Double
) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SkuData2) return false

        if (allowNotes != o.allowNotes) return false
        if (allowSubstitute != o.allowSubstitute) return false
        if (cartLimit != o.cartLimit) return false
        if (measurementUnit != o.measurementUnit) return false
        if (measurementUnitSelector != o.measurementUnitSelector) return false
        if (measurementUnitUn != o.measurementUnitUn) return false
        if (promotionData != o.promotionData) return false
        // promotions is a List<Any>, so element equality depends on whatever runtime types it
        // holds. For Java serialization, every element must also be Serializable, or writing
        // throws NotSerializableException.
        if (promotions != o.promotions) return false
        if (refId != o.refId) return false
        if (releaseData != o.releaseData) return false
        // compareTo matches boxed equals for NaN and -0.0
        if (unitMultiplier.compareTo(o.unitMultiplier) != 0) return false
        if (unitMultiplierUn.compareTo(o.unitMultiplierUn) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans enter as 1 or 0 and are folded with 31. With allowNotes true and
        // allowSubstitute false the result is 31 after two steps, and the reverse gives 1, so the
        // order of the fields matters.
        var result = if (allowNotes) 1 else 0
        result = 31 * result + (if (allowSubstitute) 1 else 0)
        result = 31 * result + cartLimit.hashCode()
        result = 31 * result + measurementUnit.hashCode()
        result = 31 * result + (if (measurementUnitSelector) 1 else 0)
        result = 31 * result + measurementUnitUn.hashCode()
        result = 31 * result + promotionData.hashCode()
        result = 31 * result + promotions.hashCode()
        result = 31 * result + refId.hashCode()
        result = 31 * result + releaseData.hashCode()
        // The Float and Double multipliers hash through their bit patterns, which matches the
        // compareTo checks in equals.
        result = 31 * result + unitMultiplier.hashCode()
        result = 31 * result + unitMultiplierUn.hashCode()
        return result
    }

    override fun toString(): String {
        return "SkuData(allowNotes=$allowNotes, allowSubstitute=$allowSubstitute, cartLimit=$cartLimit, measurementUnit=$measurementUnit, measurementUnitSelector=$measurementUnitSelector, measurementUnitUn=$measurementUnitUn, promotionData=$promotionData, promotions=$promotions, refId=$refId, releaseData=$releaseData, unitMultiplier=$unitMultiplier, unitMultiplierUn=$unitMultiplierUn)"
    }
}
