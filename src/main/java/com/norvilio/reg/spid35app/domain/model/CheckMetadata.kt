/*
 * Pairs a document with its type under JSON keys of the same names.
 */
package com.norvilio.reg.spid35app.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A plain class, so equals compares identity, not fields.
 */
@Keep
class CheckMetadata(
    @SerializedName("document")
    val document: String,
    @SerializedName("documentType")
    val documentType: String
)
