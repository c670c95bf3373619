/*
 * Holds one named discount value, defaulting to zero and an empty name.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class DetailDiscount(
    val value: Double = 0.0,
    val name: String = ""
)
