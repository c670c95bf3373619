/*
 * Delivery address sent as a JSON body, with each property mapped by Gson to the key named in its
 * SerializedName annotation.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null with no default, so all fourteen, geoCoordinates included, must be
 * supplied; the annotations keep JSON keys fixed if a property is renamed.
 */
@Keep
data class AddDeliveryBody (
    @SerializedName("addressId")
    val addressId: String,
    @SerializedName("addressName")
    val addressName: String,
    @SerializedName("addressType")
    val addressType: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("complement")
    val complement: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("geoCoordinates")
    val geoCoordinates: List<Double>,
    @SerializedName("neighborhood")
    val neighborhood: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("receiverName")
    val receiverName: String,
    @SerializedName("reference")
    val reference: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("street")
    val street: String
)
