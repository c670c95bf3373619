/*
 * Holds a shipping method's name, originShippingMethodId and type strings, which Gson reads from
 * the keys given in SerializedName.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShippingMethod(
    @SerializedName("name")
    val name: String,
    @SerializedName("originShippingMethodId")
    val originShippingMethodId: String,
    @SerializedName("type")
    val type: String
)
