/*
 * Pairs a product id with a Float price and an Int quantity.
 */
package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep

@Keep
class VtexEventProductItem(
    val productId: String,
    val price: Float,
    val quantity: Int
)
