package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Request of `POST v1/user/exists`.
 */
data class UserExistBody(
    @SerializedName("email") val email: String
)
