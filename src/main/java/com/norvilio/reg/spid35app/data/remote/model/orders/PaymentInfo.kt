/*
 * Holds one label and value string pair from a payment's paymentInfo array.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentInfo(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
)
