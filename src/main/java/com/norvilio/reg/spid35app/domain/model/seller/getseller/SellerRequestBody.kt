/*
 * Pairs a latitude and longitude with the order lines sent alongside them.
 */
package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

@Keep
data class SellerRequestBody(
    val latitude: Double,
    val longitude: Double,
    val orderItems: List<OrderItem>
)
