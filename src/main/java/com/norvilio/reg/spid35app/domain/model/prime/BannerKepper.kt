/*
 * Gson-mapped promotion content: a nested Banner, an active flag, coupon code, name, and a minimum
 * price kept as a string.
 */
package com.norvilio.reg.spid35app.domain.model.prime

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerKepper(val banner: Banner,
                        val active: Boolean,
                        @SerializedName(value = "coupon_code") val couponCode: String,
                        @SerializedName(value = "cart_message") val cartMessage: String,
                        @SerializedName(value = "checkout_message") val checkoutMessage: String,
                        @SerializedName(value = "cart_message_prime") val cartMessagePrime: String,
                        @SerializedName(value = "minimum_price") val minimunPrice: String,
                        val name: String,
                        @SerializedName(value = "checkout_message_prime") val checkoutMessagePrime: String)
