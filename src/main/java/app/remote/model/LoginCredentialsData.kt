/*
 * Gson request body for login. Its fields are private, so outside Kotlin code cannot read them,
 * while Gson serializes them by reflection.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class LoginCredentialsData(
    @SerializedName("email") private val email: String,
    @SerializedName("password") private val password: String,
    @SerializedName("authenticationToken") private val authenticationToken: String
)
