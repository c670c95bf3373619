/*
 * Serializable domain model of one product item: identifiers, measurement data, images, available
 * quantity and two price sets.
 */
package com.norvilio.reg.spid35app.productdetail.domain.model.productdetail

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

/**
 * Every field is nullable; unitPrices and prices share the Prices type but nothing here links
 * them.
 */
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
