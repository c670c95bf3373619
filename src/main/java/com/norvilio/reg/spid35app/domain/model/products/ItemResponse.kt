/*
 * Holds one product item parsed from JSON by Gson. It carries identity fields, images and stock,
 * plus two price blocks of the same PricesResponse shape: one for unit prices and one for prices.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ItemResponse(

    @SerializedName("itemId") val itemId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("complementName") val complementName: String?,
    @SerializedName("ean") val ean: String?,
    @SerializedName("unitMultiplier") val unitMultiplier: Double?,
    @SerializedName("measurementUnit") val measurementUnit: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("referenceId") val referenceId : String?,
    @SerializedName("availableQuantity") val availableQuantity: Int?,
    @SerializedName("unitPrices") val unitPrices: PricesResponse?,
    @SerializedName("prices") val prices: PricesResponse?,
    @SerializedName("pricePerMeasurementUnit") val pricePerMeasurementUnit: Float,


)
