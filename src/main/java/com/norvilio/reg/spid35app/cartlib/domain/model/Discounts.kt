/*
 * Groups DetailDiscount entries with a total; both stay null unless supplied.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class Discounts(
    val details: ArrayList<DetailDiscount>? = null,
    val total: Double? = null
)
