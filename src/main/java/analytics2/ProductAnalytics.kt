/*
 * Describes one product inside an analytics event; its fields are mutable so callers can build an
 * instance empty and fill it in.
 */
package analytics2

import com.google.gson.annotations.SerializedName

data class ProductAnalytics(
    @SerializedName("item_id") var itemId: String = "",
    @SerializedName("item_name") var itemName: String = "",
    @SerializedName("item_category") var itemCategory: String = "",
    @SerializedName("item_variant") var itemVariant: String = "",
    @SerializedName("item_brand") var itemBrand: String = "",
    @SerializedName("item_price") var price: Double = 0.0,
    var currency: String = "",
    var itemListId: String = "",
    var itemListName: String = "",
    @SerializedName("item_qty") var quantity: Long = 0,
    @SerializedName("item_position") var position: Int = -1,
    @SerializedName("item_category5") var itemCategory5: String = "", // Categoria 5
    var promotionName: String = ""
)
