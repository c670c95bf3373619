/*
 * Sealed location results with single-address and address-list families and a separate Idle state.
 */
package app.result2

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.domain.model.Addresses

sealed class LocationResult {

    sealed class AddressResult : LocationResult() {
        data class Success(private val address: Address) : AddressResult()
        data class Error(private val errorKey: String) : AddressResult()
    }

    object Idle : LocationResult()

    sealed class AddressesResult : LocationResult() {
        /**
         * Only this Success exposes its payload; the other data classes here keep theirs private,
         * visible only through toString or equals.
         */
        data class Success(val addresses: Addresses) : AddressesResult()
        data class Error(private val errorKey: String) : AddressesResult()
    }
}
