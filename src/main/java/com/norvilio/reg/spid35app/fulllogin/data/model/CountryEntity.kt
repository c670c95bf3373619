package com.norvilio.reg.spid35app.fulllogin.data.model

import com.google.gson.annotations.SerializedName

/**
 * A country the app serves, as `GET /api/v1/user/countries` lists it and as the country pickers show
 * it. consumer is the `x-consumer` value stored when the country is chosen.
 */
data class CountryEntity(
    @SerializedName("name") val name: String = "",
    @SerializedName("alpha3Code") val alpha3Code: String = "",
    @SerializedName("consumer") val consumer: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("order") val order: Int = 0,
    val flagIconId: Int = -1
)
