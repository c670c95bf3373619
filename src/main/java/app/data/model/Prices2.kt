/*
 * Holds three Float prices for an item. They are compared with Float.compareTo and hashed from the
 * same bits, so equal objects always hash alike.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

class Prices2(
    @SerializedName("listPrice")
    var listPrice: Float,

    @SerializedName("price")
    var price: Float,

    @SerializedName("priceWithoutDiscount")
    var priceWithoutDiscount: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prices2) return false

        // compareTo matches boxed equals for NaN and -0.0
        if (listPrice.compareTo(other.listPrice) != 0) return false
        if (price.compareTo(other.price) != 0) return false
        if (priceWithoutDiscount.compareTo(other.priceWithoutDiscount) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // The result works out to 961*h(listPrice) + 31*h(price) + h(priceWithoutDiscount), with
        // Int wraparound. For example, prices of 0.0f and -0.0f compare unequal and also hash
        // differently.
        var result = listPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceWithoutDiscount.hashCode()
        return result
    }

    override fun toString(): String {
        return "Prices(listPrice=$listPrice, price=$price, priceWithoutDiscount=$priceWithoutDiscount)"
    }
}
