/*
 * Closed set of account screen actions; ChangePassword carries credentials and
 * RequestValidationCode carries an email.
 */
package ui.intent2

import app.login.UserCredentials

sealed class AccountUiIntent  {
    data class ChangePassword(val userModel : UserCredentials) : AccountUiIntent()
    object Back : AccountUiIntent()
    object Initial : AccountUiIntent()
    data class RequestValidationCode(val email : String) : AccountUiIntent()
    object Exit : AccountUiIntent()
}
