/*
 * Closed action hierarchy that a `when` can match exhaustively; two variants carry data.
 */
package app.action

import app.login.UserCredentials

sealed class Action {
    data class ChangePassword(val userModel : UserCredentials) : Action()
    data class RequestValidationBrazilMigrCodeAction(val email : String) : Action()
    object DefaultAction : Action()
}
