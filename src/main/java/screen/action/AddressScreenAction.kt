/*
 * The sealed set of address-screen actions, so that a when over them can be exhaustive.
 */
package screen.action

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class AddressScreenAction {
    object Open : AddressScreenAction()
    object Load : AddressScreenAction()
    object Close : AddressScreenAction()
    object Refresh : AddressScreenAction()
    object Retry : AddressScreenAction()
    object Back : AddressScreenAction()
    object Dismiss : AddressScreenAction()
    /**
     * Only the address id is carried, not the whole Address.
     */
    data class DeleteAddress(val id : String) : AddressScreenAction()
    data class SaveAddressLocal(val addressToCreate: Address) : AddressScreenAction()
    /**
     * The handler receives the FirebaseRemoteConfig object itself, not a value computed from it.
     */
    data class ShouldShowBeachDeliveryAction(val firebaseRemoteConfig: FirebaseRemoteConfig) : AddressScreenAction()
}
