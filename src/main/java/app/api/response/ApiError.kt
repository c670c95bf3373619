package app.api.response

import com.google.gson.annotations.SerializedName

/**
 * Body of `POST report`: the kind of problem or suggestion (FeedbackOption.type) and the user's text.
 */
data class ApiError(
    @SerializedName("type") val type: Int,
    @SerializedName("message") val message: String,
)
