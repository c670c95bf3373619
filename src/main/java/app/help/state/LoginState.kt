/*
 * Login flow states: most are singletons, while the three error states each carry an optional
 * error key that defaults to null.
 */
package app.help.state

sealed class LoginState {
    
    object Idle : LoginState()
    object Submitted : LoginState()
    data class GeneralErrorState(val errorKey: String? = null) : LoginState()
    object Expired : LoginState()
    object LoggedOut : LoginState()
    object Unverified : LoginState() 
    object Verified : LoginState()
    object Locked : LoginState()
    data class RequestValidationError(val errorKey: String? = null) : LoginState()
    object Submitting : LoginState()
    object Cancelled : LoginState()
    object Blocked : LoginState()
    /**
     * As data classes, two WrongCredentialsError values with the same key are equal.
     */
    data class WrongCredentialsError(val errorKey: String? = null) : LoginState()
    object Timeout : LoginState() 
}
