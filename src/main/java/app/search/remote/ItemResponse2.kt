/*
 * Gson model of one item inside a product response, which toItem copies field by field into the
 * domain Item. Every field is nullable with a null default, so a key missing from the JSON leaves
 * null. Both unitPrices and prices use PricesResponse2.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName

data class ItemResponse2(

    @SerializedName("itemId")
    var itemId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("complementName")
    var complementName: String? = null,

    @SerializedName("ean")
    var ean: String? = null,

    @SerializedName("unitMultiplier")
    var unitMultiplier: Double? = null,

    @SerializedName("measurementUnit")
    var measurementUnit: String? = null,

    @SerializedName("images")
    var images: ArrayList<String>? = null,

    @SerializedName("referenceId")
    var referenceId: String? = null,

    @SerializedName("availableQuantity")
    var availableQuantity: Int? = null,

    @SerializedName("unitPrices")
    var unitPrices: PricesResponse2? = null,

    @SerializedName("prices")
    var prices: PricesResponse2? = null
) {

    /**
     * Replaces the data-class toString, printing itemId under the label id and naming the class
     * ItemResponse; the nested prices print through PricesResponse2.toString.
     */
    override fun toString(): String {
        return "ItemResponse(id=$itemId, name=$name, complementName=$complementName, ean=$ean, unitMultiplier=$unitMultiplier, " +
                "measurementUnit=$measurementUnit, images=$images, referenceId=$referenceId, availableQuantity=$availableQuantity, " +
                "unitPrices=$unitPrices, prices=$prices)"
    }
}
