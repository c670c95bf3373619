/*
 * Three nullable prices for an item, as read by Gson.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ItemResponse uses this one shape for both its unitPrices and prices fields.
 */
@Keep
data class PricesResponse(
    @SerializedName("price") val price: Float?,
    @SerializedName("listPrice") val listPrice: Float?,
    @SerializedName("priceWithoutDiscount") val priceWithoutDiscount: Float?,

)
