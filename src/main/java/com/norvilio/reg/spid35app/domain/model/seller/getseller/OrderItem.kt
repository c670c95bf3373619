/*
 * Holds one priced order line, a list of which goes into SellerRequestBody.
 */
package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

@Keep
data class OrderItem(
    val code: String,
    val unit: String?,
    val quantity: Int,
    val price: Double,
    val currencyCode: String
)
