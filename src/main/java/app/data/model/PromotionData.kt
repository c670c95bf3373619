/*
 * Holds four promotion text fields from JSON. All of them are private, so outside code can only
 * compare, hash, print or serialize the object. It is Serializable, as is SkuData2, which holds
 * one.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PromotionData(
    @SerializedName("promotionDescription")
    private var    promotionDescription: String,

    @SerializedName("promotionFeature")
    private var    promotionFeature: String,

    @SerializedName("promotionName")
    private var    promotionName: String,

    @SerializedName("promotionShortDescription")
    private var    promotionShortDescription: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionData) return false

        // Code inside the class may read the other instance's private fields. String equality is
        // by content and is case-sensitive, so texts that differ only in case do not match.
        if (promotionDescription != other.promotionDescription) return false
        if (promotionFeature != other.promotionFeature) return false
        if (promotionName != other.promotionName) return false
        if (promotionShortDescription != other.promotionShortDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four string hashes with 31 in the same order as equals, so equal objects hash
        // alike.
        var result = promotionDescription.hashCode()
        result = 31 * result + promotionFeature.hashCode()
        result = 31 * result + promotionName.hashCode()
        result = 31 * result + promotionShortDescription.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads PromotionDataX, not the class name.
        return "PromotionDataX(promotionDescription=$promotionDescription, promotionFeature=$promotionFeature, promotionName=$promotionName, promotionShortDescription=$promotionShortDescription)"
    }
}
