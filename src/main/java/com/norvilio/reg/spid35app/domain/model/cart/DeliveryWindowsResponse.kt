/*
 * Parses the delivery windows reply and picks service levels from slas by their internal id.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DeliveryWindowsResponse(
    val status: Int?,
    val message: String?,
    @SerializedName("errorKey")
    val errKey: String?,
    val slas: List<SlaWindowsModel>
) {
    val expressSla get() = getSlaByInternalId("Express")
    val scheduledSla get() = getSlaByInternalId("Scheduled")

    /**
     * Returns the first match, or null when no entry has that id, so either getter can return
     * null.
     */
    private fun getSlaByInternalId(slaId: String): SlaWindowsModel? {
        return slas.find { it.internalId == slaId }
    }
}
