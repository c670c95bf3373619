/*
 * Models one payment that Gson fills from JSON, with each property bound to the key in its
 * SerializedName annotation.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson's reflection still finds
 * these fields.
 */
@Keep
data class Payment(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("bonusGc")
    val bonusGc: Float,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("kind")
    val kind: String,
    @SerializedName("originPaymentId")
    val originPaymentId: String,
    @SerializedName("paymentInfo")
    val paymentInfo: List<PaymentInfo>,
    @SerializedName("paymentMetadata")
    val paymentMetadata: PaymentMetadata,
    @SerializedName("paymentMethod")
    val paymentMethod: OrderPaymentMethod,
    @SerializedName("status")
    val status: String
)
