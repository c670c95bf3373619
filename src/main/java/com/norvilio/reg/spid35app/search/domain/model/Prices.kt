/*
 * Holds three nullable price figures; being Serializable, instances can pass through Java
 * serialization.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Prices(
    val price: Float?,
    val listPrice: Float?,
    val priceWithoutDiscount: Float?
) : Serializable
