/*
 * Defines the closed set of actions an address-edit screen can send, so a handler can match them
 * exhaustively with when. Actions without data are singleton objects. Actions with data are data
 * classes compared by value: an address id, a coordinate with its address, a remote-config
 * instance, or an address to save.
 */
package address.intents

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class AddressEditUiIntent {
    object Init : AddressEditUiIntent()
    object Load : AddressEditUiIntent()
    object Save : AddressEditUiIntent()
    object Back : AddressEditUiIntent()
    object Dismiss : AddressEditUiIntent()
    object Confirm : AddressEditUiIntent()
    object Cancel : AddressEditUiIntent()
    object Clear : AddressEditUiIntent()
    object Open : AddressEditUiIntent()
    object Close : AddressEditUiIntent()
    object Retry : AddressEditUiIntent()
    object Submit : AddressEditUiIntent()
    data class DeleteAddressUIntent(val id: String) : AddressEditUiIntent()
    /**
     * Keeps the picked coordinate as its own field next to the address, so it need not match the
     * address's geoCoordinate.
     */
    data class EditLocationUIntent(val geocordinates: LatLng, val address: Address) : AddressEditUiIntent()

    /**
     * Hands the remote-config instance to whoever handles the intent, instead of that handler
     * holding its own.
     */
    data class GetShouldShowBeachDeliveryUIntent(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : AddressEditUiIntent()

    data class SaveAddressLocalUIntent(val addressToCreate: Address) : AddressEditUiIntent()
    data class ShowDeleteConfirmationDialogUIntent(val id: String) : AddressEditUiIntent()
}
