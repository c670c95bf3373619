/*
 * Gson reads price, listPrice and priceWithoutDiscount as nullable Floats; ItemResponse uses this
 * shape for both unitPrices and prices.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PricesResponse (
    @SerializedName("price")
    val price: Float?,
    @SerializedName("listPrice")
    val listPrice: Float?,
    @SerializedName("priceWithoutDiscount")
    val priceWithoutDiscount: Float?
)
