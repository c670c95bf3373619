/*
 * Holds per-SKU data and optional nutritional flags read by Gson from the named JSON keys. Being
 * Serializable, SkuData must be serializable too.
 */
package com.norvilio.reg.spid35app.search.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.search.remote.SkuData
import java.io.Serializable

@Keep
data class Properties(
    @SerializedName("skuData") val skuData: List<SkuData>,
    @SerializedName("nutritionalFlags") val flagNutricional: List<String>?
) : Serializable
