/*
 * Gson model of a seller error payload, whose fields the Seller secondary constructor copies into
 * a Seller.
 */
package seller

import com.google.gson.annotations.SerializedName

data class SellerError(
    @SerializedName("status")
    val status: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("image")
    val image: Image2?,
    @SerializedName("statusDescription")
    val statusDescription: String?

)
