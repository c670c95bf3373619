/*
 * Holds one cancellation's id and creation time, which Gson reads from the JSON keys id and
 * createdAt; either may be null.
 */
package app.orders.mapping

import com.google.gson.annotations.SerializedName

data class Cancellation(
    @SerializedName("id") val cancellationId: String?,
    @SerializedName("createdAt") val createdAt: String?,
){
    override fun toString(): String {
        return "Cancellations(id=$cancellationId, createdAt=$createdAt)"
    }
}
