/*
 * Holds a reply as an Int status and a message string.
 */
package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep

@Keep
class VtexEventResponse(
    val status: Int,
    val message: String
)
