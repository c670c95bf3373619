/*
 * Holds seven strings that Gson reads and writes under their SerializedName keys, kept intact by
 * Keep.
 */
package com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys: purchaseOrder maps to orderNo, userId to document,
 * observations to detail.
 */
@Keep
class CancelOrderFormBody(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("orderNo") val purchaseOrder: String,
    @SerializedName("document") val userId: String,
    @SerializedName("orderReceived") val orderReceived: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("detail") val observations: String
)
