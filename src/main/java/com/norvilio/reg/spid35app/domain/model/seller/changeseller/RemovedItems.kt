/*
 * Describes one removed item by id, name and image URL; every field has a default, so no arguments
 * are needed.
 */
package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

@Keep
data class RemovedItems(
    val id: String? = "",
    val name: String? = "",
    val imageUrl: String? = ""
)
