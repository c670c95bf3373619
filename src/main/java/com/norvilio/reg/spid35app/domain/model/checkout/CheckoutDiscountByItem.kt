/*
 * Groups per-item entries with a Float total that is stored as given, not summed from details
 * here.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutDiscountByItem(val details: ArrayList<CheckoutDetailsByItem>, val total: Float)
