/*
 * The sealed set of address-flow actions: payload-free lifecycle and navigation events, plus one
 * action that carries an Address to save locally.
 */
package screen.action

import com.norvilio.reg.spid35app.domain.model.location.Address

sealed class AddressAction {
    object Open : AddressAction()
    object Load : AddressAction()
    object Close : AddressAction()
    object Refresh : AddressAction()
    object Retry : AddressAction()
    object Back : AddressAction()
    data class SaveAddressLocal(val addressToCreate: Address) : AddressAction()
}
