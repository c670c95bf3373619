/*
 * Holds one item's discount detail, with every field defaulting to zero or empty.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class DetailsByItem(
    val id: Int = 0,
    val productId: Int = 0,
    val skuName: String = "",
    val imageUrl: String = "",
    val amount: Float = 0F
)
