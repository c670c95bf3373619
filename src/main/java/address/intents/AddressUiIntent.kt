/*
 * Two address-screen actions: save an address locally, or dismiss.
 */
package address.intents

import com.norvilio.reg.spid35app.domain.model.location.Address

sealed class AddressUiIntent {


    data class SaveAddressLocalUIntent(val addressToCreate: Address) : AddressUiIntent()
    object Dismiss : AddressUiIntent()
}
