/*
 * Gson maps one item's JSON into nullable fields: text details, image list, unit data, stock, and
 * two PricesResponse objects, unitPrices and prices.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only id differs from its JSON key, itemId; each other property keeps its key's name, and any
 * absent key leaves its property null, so callers must handle null.
 */
@Keep
data class ItemResponse
    (
    @SerializedName("itemId")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("complementName")
    val complementName: String?,
    @SerializedName("ean")
    val ean: String?,
    @SerializedName("unitMultiplier")
    val unitMultiplier: Double?,
    @SerializedName("measurementUnit")
    val measurementUnit: String?,
    @SerializedName("images")
    val images: ArrayList<String>?,
    @SerializedName("referenceId")
    val referenceId: String?,
    @SerializedName("availableQuantity")
    val availableQuantity: Int?,
    @SerializedName("unitPrices")
    val unitPrices: PricesResponse?,
    @SerializedName("prices")
    val prices: PricesResponse?
)
