/*
 * One named, identified amount, defaulting to zero with empty name and id.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
data class Totalizer(
    val value: Double = 0.0,
    val name: String = "",
    val id: String = ""
)
