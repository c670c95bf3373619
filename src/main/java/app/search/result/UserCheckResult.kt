/*
 * Sealed user-check outcomes: a Loading singleton, an existence answer that holds a Boolean or is
 * Idle, and an Empty object.
 */
package app.search.result

sealed class UserCheckResult {
    sealed class Loading: UserCheckResult() {
        object Instance: Loading()
    }
    sealed class UserExistence: UserCheckResult() {
        data class Success(val userExist: Boolean): UserExistence()
        object Idle : UserExistence()
    }
    object Empty : UserCheckResult()
}
