/*
 * Holds two nullable price flags read from the JSON keys carefulPrices and bestPrice. Being
 * Serializable lets the object be stored or passed whole.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Badges(

    @SerializedName("carefulPrices")
    val carefulPrices: Boolean?,

    @SerializedName("bestPrice")
    var bestPrice: Boolean?

) : Serializable
