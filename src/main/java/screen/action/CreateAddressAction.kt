/*
 * Address-creation actions: save a given Address locally, or NoOp, which carries nothing.
 */
package screen.action

import com.norvilio.reg.spid35app.domain.model.location.Address

sealed class CreateAddressAction {
    data class SaveAddressLocal(val addressToCreate: Address) : CreateAddressAction()
    object NoOp : CreateAddressAction()
}
