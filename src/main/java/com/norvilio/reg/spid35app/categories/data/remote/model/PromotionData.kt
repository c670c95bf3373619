/*
 * Holds the text fields of one promotion and is Serializable, so it can be stored or passed on as
 * a serialized object.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromotionData (
    @SerializedName("promotionDescription") val promotionDescription: String,
    @SerializedName("promotionFeature") val promotionFeature: String,
    @SerializedName("promotionName") val promotionName: String,
    @SerializedName("promotionShortDescription") val promotionShortDescription: String
) : Serializable
