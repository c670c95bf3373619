/*
 * Holds an added product's item id, display and price data, and promotions; only itemId must be
 * given.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion

/**
 * The last four properties are var, so they can be set after construction.
 */
@Keep
data class ProductAddedModel(
    val itemId: String,
    val name: String = "",
    val imageUrl: String = "",
    val price: Float = 0F,
    val listPrice: Float = 0F,
    val position: Int = -1,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    var productCategories: Map<String, String>? = null,
    var brand: String = "",
    var categoryTree: String = "",
    var itemQuantity: Int = 0
)
