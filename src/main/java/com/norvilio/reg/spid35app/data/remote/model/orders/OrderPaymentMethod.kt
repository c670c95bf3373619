/*
 * Maps a payment method's JSON name and processor keys to two strings via Gson.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderPaymentMethod(
    @SerializedName("name")
    val name: String,
    @SerializedName("processor")
    val processor: String
)
