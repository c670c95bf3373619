/*
 * Pairs a nanoId string with a timeStamp held as a java.util.Date.
 */
package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class VtexNanoId(
    val nanoId: String,
    val timeStamp: Date
)
