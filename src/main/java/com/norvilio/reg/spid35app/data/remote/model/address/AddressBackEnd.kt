/*
 * Holds an address in the shape Gson reads and writes as JSON, with each property bound to its
 * JSON key through @SerializedName so that Kotlin names can change freely. Most fields are
 * nullable, while addressName, accessKey and authenticationToken must be given.
 */
package com.norvilio.reg.spid35app.data.remote.model.address

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
class AddressBackEnd(
    @SerializedName("id")
    val id: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("neighborhood")
    val neighborhood: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("postalCode")
    val postalCode: String? = "",
    @SerializedName("geoCoordinate")
    var geoCoordinate: ArrayList<BigDecimal>?,
    @SerializedName("complement")
    val complement: String? = "",
    @SerializedName("reference")
    val reference: String? = "",
    @SerializedName("addressType")
    val addressType: String? = "",
    @SerializedName("receiverName")
    val receiverName: String? = "",
    @SerializedName("addressName")
    val addressName: String,
    @SerializedName("accessKey")
    val accessKey : String,
    @SerializedName("authenticationToken")
    val authenticationToken : String
)
