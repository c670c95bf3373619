/*
 * Carries a product's SKU data and its optional nutritional flags, read from JSON by Gson.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * flagNutricional is read from the key "nutritionalFlags", and of the two fields only it is
 * nullable.
 */
@Keep
data class Properties (
	@SerializedName("skuData") val skuData: List<SkuData>,
	@SerializedName("nutritionalFlags") val flagNutricional: List<String>?
) : Serializable
