/*
 * Gson model of one active day, with snake_case start and end time keys.
 */
package schedule

import com.google.gson.annotations.SerializedName

data class ActiveDay(
    val day: Int,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
)
