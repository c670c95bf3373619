/*
 * Holds the email, password, authentication token and country code for a login. Gson maps each
 * property to a JSON key of the same name. The data class's default toString is replaced by a
 * custom one.
 */
package login

import com.google.gson.annotations.SerializedName

data class LoginCredentials(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("authenticationToken")
    val authenticationToken: String,
    @SerializedName("xCountry")
    val xCountry: String,
) {
    override fun toString(): String {
        return "LoginCredentialsDataPackage(email=$email, password=$password, authenticationToken=$authenticationToken, xCountry=$xCountry)"
    }
}
