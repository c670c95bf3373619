/*
 * Sealed hierarchy of flow outcomes, grouped into nested sealed families so that a when over one
 * family can be exhaustive. Objects mark states without a payload, and data classes carry
 * payloads.
 */
package app.result2

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.location.domain.model.Addresses

sealed class FlowResult {
    sealed class Pending : FlowResult() {
        object Idle : Pending()
        object Loading : Pending()
    }

    sealed class UserDataResult : FlowResult() {
        data class UserDataIncomplete(val fullUser: FullUserModel) : UserDataResult()
        /**
         * errorCode defaults to null, so Error() is valid with no code.
         */
        data class Error(val errorCode: String? = null) : UserDataResult()
        object Empty : UserDataResult()
    }

    sealed class SingleAddressResult : FlowResult() {
        object Idle : SingleAddressResult()
        data class Success(val address: Address) : SingleAddressResult()
    }

    sealed class AddressesResult : FlowResult() {
        data class Success(val addresses: Addresses) : AddressesResult()
        data class Error(val errorKey: String) : AddressesResult()
    }

    object Cancelled : FlowResult()

    object Reset : FlowResult()

    sealed class PendingResult : FlowResult() {
        object Idle : PendingResult()
        data class Error(val errorKey: String) : PendingResult()
    }

    sealed class AddressSaveResult : FlowResult() {
        /**
         * The payload is private, so callers can only match the type, yet equals and toString
         * still use it.
         */
        data class Success(private val address: Address) : AddressSaveResult()
        data class Error(private val errorKey: String) : AddressSaveResult()
    }

    sealed class SellerUpdateResult : FlowResult() {
        /**
         * sellerId is private while Error's errorKey is public, so only the error key is readable
         * outside.
         */
        data class Success(private val sellerId: String) : SellerUpdateResult()
        data class Error(val errorKey: String) : SellerUpdateResult()
    }

    object Dismissed : FlowResult()

    /**
     * A flat data class holding a flag, not part of any nested family.
     */
    data class BeachDeliveryResult(val shouldShowBeachDelivery: Boolean) : FlowResult()
}
