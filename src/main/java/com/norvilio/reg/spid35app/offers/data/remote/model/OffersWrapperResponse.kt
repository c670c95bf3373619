/*
 * Gson model for the offers response envelope: a list of OfferResponse items with refreshAfter,
 * status and message, all nullable.
 */
package com.norvilio.reg.spid35app.offers.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OffersWrapperResponse(
    @SerializedName("content")
    val content: List<OfferResponse>?,
    @SerializedName("refreshAfter")
    val refreshAfter: Long?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("message")
    val message: String?
)
