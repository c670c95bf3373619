/*
 * Carries three nullable price figures; Serializable, and @Keep stops shrinking from removing it.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Prices(
    val price: Float?,
    val listPrice: Float?,
    val priceWithoutDiscount: Float?,
) : Serializable
