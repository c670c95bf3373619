/*
 * Generic closed set of states for a processing flow: idle, in progress, done, cancelled,
 * dismissed, retry, open and closed. GeneralErrorState carries an optional error key that defaults
 * to null. ResultState nests a pending case and a Success case holding a Boolean.
 */
package app.state.location

sealed class GeneralState {
    object NoneState : GeneralState()
    object ProcessingState : GeneralState()
    object DoneState : GeneralState()
    object CancelledState : GeneralState()
    data class GeneralErrorState(val errorKey: String? = null) : GeneralState()
    object DismissedState : GeneralState()
    object RetryState : GeneralState()
    object ClosedState : GeneralState()
    object OpenState : GeneralState()
    object UserLoadedState : GeneralState()
    sealed class ResultState : GeneralState() {
        object PendingState : ResultState()
        /**
         * Success(false) is still a Success; the outcome lives in result, not in the type.
         */
        data class Success(val result: Boolean) : ResultState()
    }
}
