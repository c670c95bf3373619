package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Asks whether an account exists for the e-mail.
 */
data class UserExistBody(
    @SerializedName("email") val email: String
)
