/*
 * Gson model of a generic response with only a nullable status code and message.
 */
package com.norvilio.reg.spid35app.location.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenericResponseLocations (

    @field:SerializedName("status")
    val status: Int?,

    @field:SerializedName("message")
    val message: String?
)
