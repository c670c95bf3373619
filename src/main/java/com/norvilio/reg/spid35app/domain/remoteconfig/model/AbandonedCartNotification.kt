/*
 * Holds remote-config settings for an abandoned-cart notification, which Gson reads from the JSON
 * keys named in each @SerializedName.
 */
package com.norvilio.reg.spid35app.domain.remoteconfig.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and these defaults
 * hold when keys are absent.
 */
@Keep
data class AbandonedCartNotification(
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("body")
    val body: String = "",
    @SerializedName("notifyAfterMinutes")
    val notifyAfterMinutes: Long = 0
)
