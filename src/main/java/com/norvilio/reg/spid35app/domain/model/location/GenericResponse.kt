/*
 * Gson fills these from the JSON keys in the annotations, so errorKey lands in errKey.
 */
package com.norvilio.reg.spid35app.domain.model.location

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenericResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("errorKey") val errKey: String?
)
