/*
 * Describes one event with optional driver and store positions, status and message; every field
 * defaults to null and shouldReconnect defaults to false.
 */
package com.norvilio.reg.spid35app.orders.domain.model.sse

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.orders.TrackingLatLng

@Keep
data class SseEvent(
    val driver: TrackingLatLng? = null,
    val store: TrackingLatLng? = null,
    val shouldReconnect: Boolean = false,
    val status: Int? = null,
    val message: String? = null
)
