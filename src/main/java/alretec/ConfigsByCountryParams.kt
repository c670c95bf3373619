/*
 * Gson-mapped per-country parameters, several read from JSON keys that differ from their property
 * names. All fields except abandonedCartNotification are nullable. Gson does not enforce Kotlin
 * nullability, so that field can still hold null if its key is missing.
 */
package alretec

import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.google.gson.annotations.SerializedName

data class ConfigsByCountryParams(
    @SerializedName("skuPivot")
    var skuPivot: Int?,
    @SerializedName("skuPivotsArray")
    var skuPivotsArray: List<Int>?,
    @SerializedName("pickonpoint_delivery")
    var shouldShowBeachDelivery: Boolean?,
    @SerializedName("pending_order_time")
    var pendingOrderTime: Int?,
    @SerializedName("discount")
    var discount: Float?,
    @SerializedName("cancellations_attempts")
    var cancellationsAttempts: Int?,
    @SerializedName("abandonedCartNotifications")
    var abandonedCartNotification: AbandonedCartNotification,
    @SerializedName("isCencopayActive")
    var isCencopayActive: Boolean?
)
