/*
 * Gson fills these fields from the status, client, driver and store keys, and a missing key leaves
 * its field null.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderTrackingCoordinates(
    @SerializedName("status") val status: String?,
    @SerializedName("client") val client: TrackingLatLng?,
    @SerializedName("driver") val driver: TrackingLatLng?,
    @SerializedName("store") val store: TrackingLatLng?,
)
