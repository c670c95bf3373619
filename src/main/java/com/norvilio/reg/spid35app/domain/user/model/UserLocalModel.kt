/*
 * Holds a user's name, contact details and identity document as a record that Gson can serialize,
 * with JSON keys matching the property names.
 */
package com.norvilio.reg.spid35app.domain.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The two Boolean flags default to null, so they stay unset until a value is given.
 */
@Keep
data class UserLocalModel(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("documentType")
    val documentType: String,
    @SerializedName("document")
    val document: String,
    @SerializedName("isAdult")
    val isAdult: Boolean? = null,
    @SerializedName("termsAccepted")
    val termsAccepted: Boolean? = null
)
