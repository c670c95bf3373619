/*
 * Holds a JSON body that pairs an optional nested domain Address with the same address fields
 * flattened at its top level, plus a status number and an error key.
 */
package com.norvilio.reg.spid35app.data.remote.model.address

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class CreateAddressResponse(
    val address: Address?,
    val status: Int?,
    @SerializedName("errorKey")
    val errKey: String?,
    val id: String,
    val addressType: String?,
    val receiverName: String,
    val addressName: String,
    val postalCode: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val street: String?,
    val number: String?,
    val neighborhood: String?,
    val complement: String?,
    val reference: String?,
    val geoCoordinate: ArrayList<BigDecimal>?
)
