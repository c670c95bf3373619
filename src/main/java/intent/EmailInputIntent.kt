package intent

import app.dto.UserExistBody

/**
 * What the password-recovery e-mail screen asks of EmailInputlViewModel.
 */
sealed class EmailInputIntent {
    object Start : EmailInputIntent()
    data class CheckUserExists(val body: UserExistBody) : EmailInputIntent()
    data class NavigatePasswordCreation(val email: String) : EmailInputIntent()
}
