/*
 * Describes one product SKU: names, barcode, unit measure, images, stock and two price sets. All
 * fields are nullable, and Serializable requires Prices to be serializable.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Item(
    val name: String?,
    val id: String?,
    val complementName: String?,
    val ean: String?,
    val unitMultiplier: Double?,
    val measurementUnit: String?,
    val images: ArrayList<String>?,
    val referenceId: String?,
    val availableQuantity: Int?,
    val unitPrices: Prices?,
    val prices: Prices?
) : Serializable
