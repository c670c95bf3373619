/*
 * Sealed result state whose only subtype is the Idle object.
 */
package app.state3

sealed class ResultState {
    object Idle: ResultState()
}
