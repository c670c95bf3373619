package com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody

import com.google.gson.annotations.SerializedName

/**
 * Request of `POST /api/v2/user/validate`.
 */
data class CheckDniBody(
    @SerializedName("dni") val dni: String,
    @SerializedName("consumerId") val consumerId: String,
    @SerializedName("soaCode") val soaCode: String
)
