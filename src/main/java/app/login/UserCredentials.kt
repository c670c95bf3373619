package app.login

/**
 * An e-mail, its new password and the access key (code) sent to that e-mail, for a password change.
 */
data class UserCredentials(
    val email: String,
    val password: String,
    val accessKey: String
)
