package com.norvilio.reg.analytics.model

/**
 * One cart line as the cart-view analytics event reports it.
 */
data class CartOrderItemAnalytics(
    val id: String,
    val name: String,
    val price: Float,
    val quantity: Int,
    val brand: String,
    val category: String
)
