/*
 * Holds a per-unit set of three Float prices. It is laid out like Prices2 but is a separate type,
 * so a UnitPrices never equals a Prices2 even when the values are identical.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

class UnitPrices(
    @SerializedName("listPrice")
    var    listPrice: Float,

    @SerializedName("price")
    var    price: Float,

    @SerializedName("priceWithoutDiscount")
    var    priceWithoutDiscount: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnitPrices) return false

        // compareTo matches boxed equals for NaN and -0.0
        if (listPrice.compareTo(other.listPrice) != 0) return false
        if (price.compareTo(other.price) != 0) return false
        if (priceWithoutDiscount.compareTo(other.priceWithoutDiscount) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Folding with 31 gives 961*a + 31*b + c over the three Float hashes. A NaN price equals
        // another NaN here, because compareTo and Float.hashCode both treat all NaNs alike.
        var result = listPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceWithoutDiscount.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnitPrices(listPrice=$listPrice, price=$price, priceWithoutDiscount=$priceWithoutDiscount)"
    }
}
