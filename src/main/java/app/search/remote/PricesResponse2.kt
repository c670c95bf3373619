/*
 * Gson model of a price triple, used for both unitPrices and prices of ItemResponse2; toPrices
 * copies it into domain Prices.
 */
package app.search.remote

import com.google.gson.annotations.SerializedName

data class PricesResponse2(

    @SerializedName("price")
    var price: Float? = null,

    @SerializedName("listPrice")
    var listPrice: Float? = null,

    @SerializedName("priceWithoutDiscount")
    var priceWithoutDiscount: Float? = null
) {

    /**
     * The output is labelled PricesResponse, in line with the ItemResponse label that
     * ItemResponse2.toString prints.
     */
    override fun toString(): String {
        return "PricesResponse(price=$price, listPrice=$listPrice, priceWithoutDiscount=$priceWithoutDiscount)"
    }
}
