/*
 * Holds totals, discounts and payment system plus null-defaulted display fields.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

/**
 * The first four fields have no defaults; only paymentSystem rejects null.
 */
@Keep
data class TotalItem(
    val total: Double?,
    val subTotal: Double?,
    val discounts: Discounts?,
    val paymentSystem: String,
    var pseudoOrder: Int? = null,
    var cardResource: Int? = null,
    var formattedPrice: String? = null,
    var paymentSystemText: String? = null,
)
