/*
 * Closed set of address-list states. Only GetAllAddressesSuccessState carries data, the Addresses
 * result. A when branch on that case can read addressList, while the other cases are dataless
 * singletons.
 */
package app.state.location

import com.norvilio.reg.spid35app.location.domain.model.Addresses

sealed class AddressListState {
    object AddressListIdleState : AddressListState()
    object AddressListLoadingState : AddressListState()
    data class GetAllAddressesSuccessState(val addressList: Addresses) : AddressListState()
    object EmptyAddressListState : AddressListState()
    object AddressListErrorState : AddressListState()
    object AddressListRefreshState : AddressListState()
}
