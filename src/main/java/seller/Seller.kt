/*
 * Gson model for a seller's store data, with a secondary constructor that builds a Seller from a
 * SellerError.
 */
package seller

import app.store.StoreSchedule
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.google.gson.annotations.SerializedName

data class Seller(
    @SerializedName("sellerId")
    val sellerId: String?,
    @SerializedName("sellerName")
    val sellerName: String?,
    @SerializedName("storeId")
    val storeId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("promiseTable")
    val promiseTable: List<Promise>?,
    @SerializedName("storeSchedule")
    val storeSchedule: StoreSchedule?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: Image2?,
    @SerializedName("promisedTime")
    val promisedTime: Int?,
    @SerializedName("statusDescription")
    val statusDescription: String?
) {
    /**
     * The ids become empty strings, promiseTable an empty list and storeSchedule null. The error's
     * statusDescription goes into description while statusDescription is left empty, and
     * promisedTime is set to 35.
     */
    constructor(error: SellerError) : this(
        "",
        "",
        "",
        error.status,
        ArrayList<Promise>(),
        null,
        error.message,
        error.statusDescription,
        error.image,
        35,
        ""
    )
}
