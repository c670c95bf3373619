/*
 * Two-level sealed hierarchy of cart outcomes: Warning and Failure branches, each with an Error
 * that carries an optional errorKey, plus singleton cases.
 */
package app.cart4

sealed class CartState {
    sealed class Warning : CartState() {
        /**
         * The name Error is repeated under Failure, so qualify it as Warning.Error or
         * Failure.Error.
         */
        data class Error(val errorKey: String? = null) :
            Warning()

        object Pending : Warning()
        object Ignored : Warning()
    }

    sealed class Failure : CartState() {
        data class Error(val errorKey: String? = null) :
            Failure()

        object Empty : Failure()
        object Unauthorized : Failure()
        object Offline : Failure()
        object Timeout : Failure()
    }
}
