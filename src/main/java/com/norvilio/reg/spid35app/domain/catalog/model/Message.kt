/*
 * Holds a message title, text and link, mapped from JSON keys of the same names.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields default to empty strings but stay nullable, so an explicit JSON null still yields null.
 */
@Keep
data class Message(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("link")
    var link: String? = ""
): Serializable
