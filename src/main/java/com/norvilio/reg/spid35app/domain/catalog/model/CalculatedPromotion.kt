/*
 * Holds a promotion's text, type and list of card strings, read from the JSON keys of the same
 * names.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Only cards is non-null in Kotlin, but Gson sets fields reflectively, so a missing cards key can
 * still leave it null.
 */
@Keep
data class CalculatedPromotion (

    @SerializedName("text")
    val text: String?,

    @SerializedName("cards")
    val cards: ArrayList<String>,

    @SerializedName("type")
    val  type: String?

) : Serializable
