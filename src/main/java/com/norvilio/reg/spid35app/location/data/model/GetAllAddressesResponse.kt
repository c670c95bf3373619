/*
 * Gson model of a response carrying a nullable address list, a status code and an error key. @Keep
 * stops shrinking from removing or renaming it.
 */
package com.norvilio.reg.spid35app.location.data.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.data.remote.model.address.AddressBackEnd
import com.google.gson.annotations.SerializedName

@Keep
data class GetAllAddressesResponse (

    @field:SerializedName("addresses")
    val addresses: ArrayList<AddressBackEnd>?,

    @field:SerializedName("status")
    val status: Int?,

    @field:SerializedName("errKey")
    val errKey: String?
)
