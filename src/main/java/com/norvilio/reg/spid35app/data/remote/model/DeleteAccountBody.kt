/*
 * JSON body for an account deletion, with the reason and additional info sent under their
 * @SerializedName keys.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteAccountBody(
    @SerializedName("reason") val reason: String,
    @SerializedName("additionalInfo") val additionalInfo: String
)
