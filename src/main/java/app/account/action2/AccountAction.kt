/*
 * Defines the closed set of account actions: request an email validation code, change the
 * password, or dismiss.
 */
package app.account.action2

import app.login.UserCredentials

sealed class AccountAction {

    data class RequestValidationCodeAction(val email: String) : AccountAction()

    data class ChangePassword(val userModel: UserCredentials) : AccountAction()

    object DismissAction : AccountAction()
}
