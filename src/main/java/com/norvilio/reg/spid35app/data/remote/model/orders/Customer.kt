/*
 * Gson model of an order's customer, mapping email, numeric id and identity document number by
 * key.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Customer(
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("identityDocumentNumber")
    val identityDocumentNumber: String
)
