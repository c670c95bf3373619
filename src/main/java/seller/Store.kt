/*
 * Gson wrapper for a seller under the store key and an error payload, both nullable.
 */
package seller

import com.google.gson.annotations.SerializedName

data class Store(
	@SerializedName("store")
	val store: Seller?,
	@SerializedName("error")
	val error: SellerError?

) {
	override fun toString(): String = "Store(seller=$store, error=$error)"
}
