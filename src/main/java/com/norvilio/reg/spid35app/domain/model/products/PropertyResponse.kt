/*
 * Holds a Gson-parsed response with a nullable list of SKU data and nullable nutritional flag
 * strings.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PropertyResponse(
    @SerializedName("skuData")
    val skuData: List<SkuData?>?,
    @SerializedName("nutritionalFlags")
    val flagNutricional: List<String?>?

)
