/*
 * Carries an event name, sid and aid strings, and optional extra parameters that default to null.
 */
package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep

@Keep
data class VtexEventRequestBody(
    val event: String,
    val sid: String,
    val aid: String,
    val data: VtexEventsParams? = null
)
