/*
 * Holds one restriction read from JSON. Its start and end dates stay as unparsed strings next to a
 * separate timezone string.
 */
package com.norvilio.reg.spid35app.domain.model.restrictions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import schedule.ActiveDay

@Keep
data class Restriction (
    val title: String,
    val timezone: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    val active: Boolean,
    val message: String,
    val type: String,
    val ids: List<String>,
    @SerializedName("active_days") val activeDays: List<ActiveDay>
)
