/*
 * Holds optional event details (order, product list, text and an Int match), each defaulting to
 * null.
 */
package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep

@Keep
data class VtexEventsParams(
    val order: String? = null,
    val products: List<VtexEventProductItem>? = null,
    val text: String? = null,
    val match: Int? = null
)
