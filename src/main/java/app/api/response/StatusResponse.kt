package app.api.response

import com.google.gson.annotations.SerializedName

/**
 * Answer carrying the server's own status code (201 when a report was stored).
 */
data class StatusResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String? = null,
)
