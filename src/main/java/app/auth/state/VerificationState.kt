/*
 * Two-state verification status: still pending, or verified.
 */
package app.auth.state

sealed class VerificationState {

    object Pending : VerificationState()

    object Verified : VerificationState()
}
