/*
 * Holds the pickup person's names, document and phone; no field may be null.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

@Keep
data class PickupPersonAddress(
    val firstName: String,
    val lastName: String,
    val document: String,
    val phone: String
)
