/*
 * Carries extra cart data for one product: limits, stock, category, badges and measurement units.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Badges

/**
 * Badges has no default, so every construction must pass it.
 */
@Keep
data class ProductDataExtra(
    var cartLimit:Int ? = -1,
    var availableQuantity:Int ? = -1,
    var categoryId:String? = "",
    var badges: Badges?,
    val skuDataMeasurementUnitUn:String? = "",
    val itemsMeasurementUnit:String? = "",
    val itemsUnitMultiplier:Double? = 1.0,
)
