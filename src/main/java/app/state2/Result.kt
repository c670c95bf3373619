/*
 * Shared result states: idle, pending, cancelled and failure cases, plus grouped outcomes for a
 * name, a FullUserModel and an order.
 */
package app.state2

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

sealed class Result {
    object Idle : Result()

    object Pending : Result()

    object Cancelled : Result()

    sealed class Failure : Result() {
        data class KeyedError(val errKey: String?) : Failure()

        object Empty : Failure()
    }

    sealed class NameStatus : Result() {
        data class NameSuccess(val name: String) : NameStatus()
        /**
         * errKey defaults to null, so NameError() is an error with no key.
         */
        data class NameError(val errKey: String? = null) : NameStatus()
    }

    sealed class UserStatus: Result(){
        data class UserSuccess(val user: FullUserModel) : UserStatus()
        data class UserBlacklisted(val errorKey: String? = null) : UserStatus()
        /**
         * Unlike its siblings, UserError names its field errorCode and has no default, so a value
         * must always be passed.
         */
        data class UserError(val errorCode: String?): UserStatus()
    }

    sealed class OrderStatus: Result(){
        object Unstarted: OrderStatus()
        data class OrderError(val errorKey: String? = null) : OrderStatus()
        data class PendingOrderError(val errorKey: String? = null) : OrderStatus()
    }
}
