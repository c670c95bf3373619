/*
 * A sealed set of account actions, each subclass carrying the data for one request: an email for a
 * validation code, a user to register, an address to create, update or save, or a full user to
 * edit. EmptyAction and DismissAction carry no data.
 */
package app.account.action3

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel

sealed class AccountAction {
    data class RequestValidationCodeAction(
        val email: String
    ) : AccountAction()
    data class RegisterUser(val userModel: UserModel) : AccountAction()
    object EmptyAction : AccountAction()
    data class SaveAddressInBackend(val address: Address) : AccountAction()
    object DismissAction : AccountAction()
    data class CreateAddressAction(
        val addressToCreate: Address,
        val updateLocal : Boolean
    ) : AccountAction()
    data class UpdateAddressAction(
        val addressId: String,
        val addressToUpdate: Address
    ) : AccountAction()
    data class EditMyDataAction(
        val user : FullUserModel
    ) : AccountAction()
}
