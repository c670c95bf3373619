package com.norvilio.reg.spid35app.fulllogin.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Body of `POST /api/v2/document/exists`: whether an account already holds the document.
 */
data class Metadata(
    @SerializedName("exists") val exists: Boolean? = null
)
