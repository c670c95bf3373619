package intent

import app.login.UserCredentials

/**
 * What the password-recovery code screen asks of CodeRevalidationViewModel.
 */
sealed class RevalidationIntent {
    data class RequestCode(val email: String) : RevalidationIntent()
    data class ChangePassword(val credentials: UserCredentials) : RevalidationIntent()
    object Cancel : RevalidationIntent()
    object LogOut : RevalidationIntent()
}
