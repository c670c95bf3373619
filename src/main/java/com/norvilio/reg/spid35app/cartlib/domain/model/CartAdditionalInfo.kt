/*
 * Holds a cart's optional brand name in a mutable, nullable field.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class CartAdditionalInfo(
    var brandName: String?
)
