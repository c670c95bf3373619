/*
 * Gson model for the cancel-order form response. Both status and data are nullable, so either may
 * be missing from the JSON.
 */
package com.norvilio.reg.spid35app.orders.data.model.cancelOrderForm

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.DataForm
import com.google.gson.annotations.SerializedName

@Keep
data class CancelOrderFormResponse(
    @SerializedName("status")
    val status: Int?,
    @SerializedName("data")
    val data: DataForm?
)
