/*
 * Maps one saved card from JSON by fixed Gson keys, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, since JSON may omit keys; isFavorite is the only var, so it can change
 * after parsing.
 */
@Keep
data class PaymentCard(
    @SerializedName("brand") val brand: String?,
    @SerializedName("lastDigits") val lastDigits: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("bin") val bin: String?,
    @SerializedName("bankname") val bankname: String?,
    @SerializedName("isFavorite") var isFavorite: Boolean?,
    @SerializedName("autoDelete")val autoDelete: Boolean?,
    @SerializedName("addedAt")val addedAt: String?,
    @SerializedName("paymentMethod") val paymentMethod: String?,
    @SerializedName("tokenizerTransaction") val tokenizerTransaction: String?
)
