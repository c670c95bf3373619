/*
 * Gson-mapped container of per-country lists. Only "app_unavailable" is non-nullable in Kotlin,
 * while the other two lists may be absent.
 */
package alretec

import com.google.gson.annotations.SerializedName

data class ConfigsByCountry(
    @SerializedName("app_unavailable")
    var appUnavailable: List<BooleanConfigByCountry>,
    @SerializedName("cancel_order")
    var cancelOrder: List<CancelOrderEntity>?,
    @SerializedName("poll_banner")
    var orderAlreTec: List<CancelOrderEntity>?
)
