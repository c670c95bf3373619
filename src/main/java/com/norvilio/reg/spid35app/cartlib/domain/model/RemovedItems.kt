/*
 * Describes an item by id, name and image URL, each defaulting to empty.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class RemovedItems(
    val id: String? = "",
    val name: String? = "",
    val imageUrl: String? = "",
)
