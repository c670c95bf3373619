/*
 * Sealed user result states. EmptyResult and LocaleResult in the same package also extend it, so
 * an exhaustive when over UserResult must cover them too.
 */
package app.result2

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

sealed class UserResult {

    sealed class ProfileLoad : UserResult() {
        object Idle : ProfileLoad()
        object Loading : ProfileLoad()
    }

    sealed class UserLocalResult : UserResult() {
        object Empty : UserLocalResult()
        /**
         * Empty has no payload, so only Success carries a UserLocalModel.
         */
        data class Success(val userLocalModel: UserLocalModel) : UserLocalResult()
    }

    object Idle : UserResult()

    sealed class AddressUpdate : UserResult() {
        data class Success(private val address: Address) : AddressUpdate()
        data class Error(private val errorKey: String) : AddressUpdate()
    }

    object Cleared : UserResult()

    object Removed : UserResult()

    sealed class SellerResult : UserResult() {
        /**
         * sellerId is private, so callers can match Success but not read the id, while Error
         * exposes errorKey.
         */
        data class Success(private val sellerId: String) : SellerResult()
        data class Error(val errorKey: String) : SellerResult()
    }
}
