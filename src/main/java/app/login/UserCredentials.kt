package app.login

/**
 * E-mail, password and the access code sent to the user.
 */
data class UserCredentials(
    val email: String,
    val password: String,
    val code: String
)
