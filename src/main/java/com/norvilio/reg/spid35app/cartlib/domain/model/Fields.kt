/*
 * Pairs a nullable ean string with an item index that defaults to -1.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class Fields(
    val ean: String?,
    val itemIndex: Int? = -1
)
