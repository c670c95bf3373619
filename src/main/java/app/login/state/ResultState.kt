/*
 * Sealed operation outcomes: empty, loading, done, cancelled, or error with an optional cause.
 */
package app.login.state

sealed class ResultState {
    object Empty : ResultState()
    data class ErrorState(var error: Throwable? = null) : ResultState()
    object Loading : ResultState()
    object Done : ResultState()
    object Cancelled : ResultState()
}
