/*
 * Holds an optional message and float value; @Keep keeps it through code shrinking.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class PartialCharge(
    val message: String?,
    val value: Float?
)
