package com.norvilio.reg.spid35app.fulllogin.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Body of `POST /api/v2/user/validate`: whether the document matches the other data sent.
 */
data class CheckDniResponse(
    @SerializedName("data") val data: CheckDniData? = null
) {
    data class CheckDniData(
        @SerializedName("isValid") val isValid: Boolean? = null
    )
}
