/*
 * Models a result as a closed hierarchy: done, idle, or a server or client failure, each failure
 * being a none marker or an error with an optional key.
 */
package app.outcome

sealed class Outcome {
    object Done : Outcome()
    object Idle : Outcome()
    sealed class ServerFailure : Outcome() {
        object ServerFailureNone : ServerFailure()
        data class Error(val errKey: String?) : ServerFailure()
    }
    sealed class ClientFailure : Outcome() {
        object ClientFailureNone : ClientFailure()
        data class Error(val errKey: String?) : ClientFailure()
    }
}
