/*
 * The closed set of states a screen can be in. Only the two error states carry data, an optional
 * error key, and all the other states are singletons.
 */
package state

sealed class ViewState {
    object Ready : ViewState()
    object Start : ViewState()
    object Done : ViewState()
    object Cancelled : ViewState()
    data class RequestValidationErrorState(val errorKey: String? = null) : ViewState()
    data class GeneralErrorStateBrazilMigr(val errorKey: String? = null) : ViewState()
    object Idle : ViewState()
    object Loading : ViewState()
    object Success : ViewState()
    object Closed : ViewState()
    object Empty : ViewState()

}
