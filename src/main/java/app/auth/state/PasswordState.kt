/*
 * Models the password flow's states: start, idle, navigation to password creation for an email, an
 * error, finishing, and a nested user-existence check.
 */
package app.auth.state

sealed class PasswordState {

    object Start: PasswordState()

    data class NavigatePasswordCreationState(
        val email: String
    ): PasswordState()

    object Idle: PasswordState()

    class Error protected constructor(): PasswordState() {

        private var _error: Throwable? = null

        val error
            get() = _error

        constructor(error: Throwable?): this() {
            _error = error
        }

        /**
         * Equality and hashing use only the wrapped throwable, so Errors wrapping equal throwables
         * match; a null throwable hashes to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            return _error == other._error
        }

        override fun hashCode(): Int = _error.hashCode()

        override fun toString(): String = "Error(error=$_error)"

    }

   object Finished: PasswordState()

    sealed class UserExistCheck: PasswordState() {

        object Checking: UserExistCheck()

        data class OnUserExistSucces(
            val result: Boolean
        ): UserExistCheck()

    }
}
