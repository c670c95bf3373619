package app.account.action

import app.login.UserCredentials

/**
 * Set of actions that can happen to the password.
 */
sealed class PasswordAction {
    /**
     * Requests a validation code for the given email.
     */
    data class RequestEmailValidationCodeAction(
        val email: String
    ) : PasswordAction()

    /**
     * Changes the password of the given user.
     */
    data class ChangePasswordAction(val userModel: UserCredentials) : PasswordAction()

    /**
     * Unlike RequestValidationCodeAction and ChangePassword, these objects carry no payload and
     * are shared singletons.
     */
    object ResetPasswordAction : PasswordAction()

    object ConfirmPasswordAction : PasswordAction()
}
