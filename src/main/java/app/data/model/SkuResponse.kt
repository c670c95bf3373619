/*
 * Wraps a list of Product2 together with an optional status code, error key and message. Equality
 * and hashing cover all four fields, and the list compares through each Product2's equals.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

class SkuResponse(
    @SerializedName("products")
    var products: List<Product2>,

    @SerializedName("status")
    var status: Int?,

    @SerializedName("errorKey")
    private var errorKey: String?,

    @SerializedName("message")
    private var message: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuResponse) return false

        if (products != other.products) return false
        // This is an Int? comparison: null equals only null, so a null status differs from a
        // status of 0.
        if (status != other.status) return false
        if (errorKey != other.errorKey) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = products.hashCode()
        // Any?.hashCode returns 0 for null. A null status and a status of 0 therefore hash the
        // same, though equals keeps them apart.
        result = 31 * result + status.hashCode()
        result = 31 * result + errorKey.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "SkuResponse(products=$products, status=$status, errorKey=$errorKey, message=$message)"
    }
}
