/*
 * Holds one item variant read from JSON: stock count, name and reference strings, a list of image
 * strings, two nested price groups and a unit multiplier, with each field bound to its JSON key by
 * Gson's SerializedName. Equality, hashing and text output are written by hand over all eleven
 * fields. They reach into Prices2 and UnitPrices, so two items match only when their nested price
 * objects match as well.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

class Item2(
    @SerializedName("availableQuantity")
    var availableQuantity: Int,

    @SerializedName("complementName")
    var complementName: String,

    @SerializedName("ean")
    var ean: String,

    @SerializedName("images")
    var images: ArrayList<String>,

    @SerializedName("itemId")
    var itemId: String,

    @SerializedName("measurementUnit")
    var measurementUnit: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("prices")
    var prices: Prices2,

    @SerializedName("referenceId")
    var referenceId: String,

    @SerializedName("unitMultiplier")
    var unitMultiplier: Double,

    @SerializedName("unitPrices")
    var unitPrices: UnitPrices
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Item2) return false

        if (availableQuantity != o.availableQuantity) return false
        if (complementName != o.complementName) return false
        if (ean != o.ean) return false
        // ArrayList equality is element by element and in order, so the same images in a different
        // order make two items unequal.
        if (images != o.images) return false
        if (itemId != o.itemId) return false
        if (measurementUnit != o.measurementUnit) return false
        if (name != o.name) return false
        if (prices != o.prices) return false
        if (referenceId != o.referenceId) return false
        // compareTo matches boxed equals for NaN and -0.0
        if (unitMultiplier.compareTo(o.unitMultiplier) != 0) return false
        if (unitPrices != o.unitPrices) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in the same order as equals, multiplying by 31 at each step and letting
        // Int overflow wrap. Double.hashCode uses the same bit pattern that compareTo treats as
        // equal, so the unitMultiplier check in equals stays consistent with this hash.
        var result = availableQuantity.hashCode()
        result = 31 * result + complementName.hashCode()
        result = 31 * result + ean.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + measurementUnit.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + prices.hashCode()
        result = 31 * result + referenceId.hashCode()
        result = 31 * result + unitMultiplier.hashCode()
        result = 31 * result + unitPrices.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads Item, not Item2, so a search of printed output must use that prefix.
        return "Item(availableQuantity=$availableQuantity, complementName=$complementName, ean=$ean, images=$images, itemId=$itemId, measurementUnit=$measurementUnit, name=$name, prices=$prices, referenceId=$referenceId, unitMultiplier=$unitMultiplier, unitPrices=$unitPrices)"
    }
}
