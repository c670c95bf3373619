/*
 * Describes one item, with every field nullable, including separate unit prices and prices. Java
 * serialization of an Item succeeds only if Prices is Serializable too.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class Item (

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
