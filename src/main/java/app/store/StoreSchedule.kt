package app.store

import com.google.gson.annotations.SerializedName

/**
 * Represents the schedule for a store.
 */
data class StoreSchedule(
    @SerializedName("openingTime") val openingTime: String? = null,
    @SerializedName("closingTime") val closingTime: String? = null,
    @SerializedName("serviceClosingTime") val serviceClosingTime: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
)
