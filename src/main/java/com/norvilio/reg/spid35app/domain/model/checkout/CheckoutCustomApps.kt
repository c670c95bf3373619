/*
 * Pairs a CheckoutFields value with a string id and an integer major.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutCustomApps(val fields: CheckoutFields, val id: String, val major: Int)
