/*
 * Wraps a nullable list of item entries that have no declared element type.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class ItemMetadata(
    val items: List<Any>?
)
