/*
 * A two-value state that says whether a session is active or inactive.
 */
package state

sealed class SessionState {

    object SessionActive : SessionState()
    object SessionInactive : SessionState()

}
