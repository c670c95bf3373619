/*
 * Holds a single coupon code, which may be null.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CuponBody(
    val coupon: String?
)
