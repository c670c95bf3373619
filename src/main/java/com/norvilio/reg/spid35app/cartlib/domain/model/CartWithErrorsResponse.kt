/*
 * Holds an optional cart along with an optional list of removed items.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class CartWithErrorsResponse(
    val errorList: List<RemovedItems>? = null,
    val cart: CartModel? = null
)
