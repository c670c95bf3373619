/*
 * Models each state a discount flow can report as one sealed hierarchy, so a when over
 * DiscountResult is exhaustive without an else branch. Nested sealed classes group related
 * outcomes, letting callers match a whole group such as Failure or a single case. Objects carry no
 * data, while data classes carry their payload.
 */
package app.result

import com.norvilio.reg.spid35app.domain.model.location.Address
import java.util.Locale

sealed class DiscountResult {
    object Idle : DiscountResult()
    object Loading : DiscountResult()
    data class FetchDiscountFromRemoteConfigResult(val discountFactor: Float) : DiscountResult()

    sealed class Failure : DiscountResult() {
        object NetworkError : Failure()
        object UnknownError : Failure()
    }

    sealed class Cancelled : DiscountResult() {
        object Dismissed : Cancelled()
    }

    sealed class Navigation : DiscountResult() {
        object Forward : Navigation()
        object Back : Navigation()
    }

    sealed class LocaleState : DiscountResult() {
        data class Success(
            val locale: Locale,
        ) : LocaleState()

        object LocaleIdle : LocaleState()
    }

    sealed class Blocked : DiscountResult() {
        object Unblocked : Blocked()
    }

    sealed class Dismissed : DiscountResult() {
        object Shown : Dismissed()
    }

    sealed class AddressState : DiscountResult() {
        /**
         * The address is private, so it counts in equals, hashCode and toString but can't be read
         * from outside this class.
         */
        data class Success(
            private val address: Address,
        ) : AddressState()

        object AddressLoading : AddressState()
        object AddressEmpty : AddressState()
    }

    sealed class BottomSheetState : DiscountResult() {
        data class Success(
            val shouldShowBottomSheet: Boolean,
        ) : BottomSheetState()
    }

    sealed class Ready : DiscountResult() {
        object ReadyState : Ready()
    }
    sealed class ErrorState : DiscountResult() {
        /**
         * errorCode defaults to null, so Error() is a valid case with no code.
         */
        data class Error(
            val errorCode: String? = null,
        ) : ErrorState()

        data class UserBlacklisted(
            private val errorKey: String? = null,
        ) : ErrorState()

        object Cleared : ErrorState()
    }
}
