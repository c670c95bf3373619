/*
 * Bundles coordinates, a list of AddItemBody entries and an optional seller that defaults to null.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model.requestbody

import androidx.annotation.Keep

@Keep
data class DeliveryWindowsRequestBody(val geoCoordinates: List<Double>, val items: List<AddItemBody>, val seller: String? = null)
