/*
 * Groups named CheckoutDetails entries with a separately stored Float total.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutDiscounts(val details: ArrayList<CheckoutDetails>, val total: Float)
