/*
 * Holds one named Float value, the element type of CheckoutDiscounts.details.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutDetails(val name: String, val value: Float)
