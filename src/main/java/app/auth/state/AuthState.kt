/*
 * Enumerates the states an auth flow reports to the app; only the three error variants carry data,
 * each an optional code or key that defaults to null.
 */
package app.auth.state

/**
 * state / result conveyed back to the app.
 */
sealed class AuthState {
    object Initial: AuthState()
    object Loading: AuthState()
    object Empty: AuthState()
    object Offline: AuthState()
    object Unauthorized: AuthState()
    data class RequestValidationErrorState(val errorCode: String? = null): AuthState()
    data class GeneralErrorState(val errorKey: String? = null): AuthState()
    data class WrongCredentialsErrorState(val errorKey: String? = null): AuthState()
    object Timeout: AuthState()
    object Success: AuthState()
    object Completed: AuthState()
    object Cancelled: AuthState()
}
