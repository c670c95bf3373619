/*
 * Per-item entry in CheckoutDiscountByItem.details: ids, SKU name, image URL and Float amount.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutDetailsByItem(
    val id: String,
    val productId: String,
    val skuName: String,
    val imageUrl: String,
    val amount: Float
)
