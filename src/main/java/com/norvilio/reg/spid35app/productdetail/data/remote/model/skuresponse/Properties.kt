/*
 * Gson-mapped properties of a SKU response; the field flagNutricional reads the JSON key
 * "nutritionalFlags".
 */
package com.norvilio.reg.spid35app.productdetail.data.remote.model.skuresponse

import androidx.annotation.Keep
import app.data.model.SkuData2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both lists are nullable, so a missing key yields null rather than an empty list.
 */
@Keep
data class Properties(
    @SerializedName("skuData")
    val skuData: List<SkuData2>?,
    @SerializedName("nutritionalFlags")
    val flagNutricional: List<String>?
) : Serializable
