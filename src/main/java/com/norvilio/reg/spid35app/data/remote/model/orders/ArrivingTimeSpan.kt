/*
 * Gson model for an order's arrival window, with both bounds as nullable strings.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ArrivingTimeSpan(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?
)
