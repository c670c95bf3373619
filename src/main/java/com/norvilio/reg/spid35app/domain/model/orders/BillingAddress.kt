/*
 * Holds one billing address as Gson parses it from JSON. Each property is bound to its JSON key by
 * @SerializedName, so a Kotlin property can be renamed without changing parsing.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillingAddress(
    @SerializedName("additionalInfo")
    val additionalInfo: String,
    @SerializedName("address1")
    val address1: String,
    @SerializedName("address2")
    val address2: String,
    @SerializedName("address3")
    val address3: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("province")
    val province: Any,
    @SerializedName("provinceCode")
    val provinceCode: Any,
    @SerializedName("region")
    val region: String,
    @SerializedName("regionCode")
    val regionCode: String,
    @SerializedName("geoCoordinates")
    val geoCoordinates: List<Double>?
)
