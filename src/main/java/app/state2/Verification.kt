/*
 * Groups verification states into dispatch (queued or sent), code check (an error with a nullable
 * key, or a verified value) and resend (an error or resent).
 */
package app.state2

sealed class Verification {
    sealed class Dispatch : Verification() {
        object Queued : Dispatch()

        object Sent : Dispatch()
    }

    sealed class Code : Verification() {
        data class VerifyError(val errKey: String?) : Code()

        data class Verified(val value: String) : Code()
    }

    sealed class Resend : Verification() {
        data class ResendError(val errKey: String?) : Resend()

        object Resent : Resend()
    }
}
