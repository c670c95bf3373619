/*
 * Result of a coupon check read from JSON by Gson. Each SerializedName fixes the JSON key, so
 * renaming a property does not change parsing. @Keep stops shrinking from stripping the class that
 * Gson fills by reflection.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CuponValidationsResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("errorKey")
    val errorKey: String? = null
)
