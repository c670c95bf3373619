/*
 * Pairs a flag, default false, with an optional local cart copy, default null.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class UpdateCartDataInput(
    var boolean: Boolean? = false,
    var localCartCopy: CartModel? = null
)
