/*
 * Wraps a list of CheckoutCustomApps entries in a single value.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutCustomData(val customApps: ArrayList<CheckoutCustomApps>)
