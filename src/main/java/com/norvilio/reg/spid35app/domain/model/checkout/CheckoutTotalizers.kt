/*
 * One named total line of a checkout, keyed by id, with a Float value.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutTotalizers(
    val id: String,
    val name: String,
    val value: Float
)
