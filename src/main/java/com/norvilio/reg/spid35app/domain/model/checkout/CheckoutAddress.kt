/*
 * Immutable value holder for one checkout address, where postalCode is the only field that may be
 * null.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutAddress(
    val addressType: String,
    val receiverName: String,
    val addressId: String,
    val isDisposable: Boolean,
    val postalCode: String?,
    val city: String,
    val state: String,
    val country: String,
    val street: String,
    val number: String,
    val neighborhood: String,
    val complement: String,
    val reference: String,
    val geoCoordinates: ArrayList<Double>
)
