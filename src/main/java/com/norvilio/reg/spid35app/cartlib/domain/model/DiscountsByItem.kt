/*
 * Groups DetailsByItem entries with a Float total; both default to null.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class DiscountsByItem(
    val details: ArrayList<DetailsByItem>? = null,
    val total: Float? = null
)
