/*
 * Gson maps the carefulPrices and bestPrice JSON keys to nullable flags, left null when a key is
 * absent; Serializable allows Java serialization.
 */
package com.norvilio.reg.spid35app.categories.data.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Badges(
    @SerializedName("carefulPrices")
    val carefulPrices: Boolean?,
    @SerializedName("bestPrice")
    val bestPrice: Boolean?
) : Serializable
