/*
 * Describes one shipment that Gson reads from JSON, with nested ExternalOrderNumber and
 * ShippingMethod objects and a Float shipping cost.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because dispatchPromise is typed Any?, Gson fills it with whatever JSON shape arrives: a map,
 * list, number, string, boolean or null.
 */
@Keep
data class Shipment(
    @SerializedName("collectOnBehalfName")
    val collectOnBehalfName: String,
    @SerializedName("dispatchPromise")
    val dispatchPromise: Any?,
    @SerializedName("externalOrderNumber")
    val externalOrderNumber: ExternalOrderNumber,
    @SerializedName("originShipmentId")
    val originShipmentId: String,
    @SerializedName("pickupStoreCode")
    val pickupStoreCode: String,
    @SerializedName("shippingCost")
    val shippingCost: Float,
    @SerializedName("shippingMethod")
    val shippingMethod: ShippingMethod,
    @SerializedName("status")
    val status: String
)
