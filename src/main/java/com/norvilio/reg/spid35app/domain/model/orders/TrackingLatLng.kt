/*
 * Holds a latitude and longitude pair and converts it into the Maps LatLng type.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class TrackingLatLng(
    val latitude: Double,
    val longitude: Double,
) {
    /**
     * LatLng clamps latitude to [-90, 90] and wraps longitude.
     */
    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}
