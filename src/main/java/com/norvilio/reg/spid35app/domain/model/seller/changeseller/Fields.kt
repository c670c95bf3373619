/*
 * Immutable item record of nullable ids, names and list position.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class Fields (
    val ean: String?,
    val id: String?,
    val name: String?,
    val skuName: String?,
    val itemIndex: Int?
)
