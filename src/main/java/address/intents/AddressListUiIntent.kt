/*
 * Lists the address-list screen's actions as a sealed hierarchy, so a when over them needs no else
 * branch.
 */
package address.intents

import com.norvilio.reg.spid35app.domain.model.location.Address

sealed class AddressListUiIntent {

    object Init : AddressListUiIntent()
    object Expand : AddressListUiIntent()
    object Refresh : AddressListUiIntent()
    object Load : AddressListUiIntent()
    object Close : AddressListUiIntent()
    object Select : AddressListUiIntent()
    object Reset : AddressListUiIntent()
    object Open : AddressListUiIntent()
    object Sync : AddressListUiIntent()
    object Scroll : AddressListUiIntent()
    /**
     * Only this action carries data, the address to store. It is a different type from the
     * same-named classes in the other sealed intents.
     */
    data class SaveAddressLocalUIntent(val addressToCreate: Address) : AddressListUiIntent()
}
