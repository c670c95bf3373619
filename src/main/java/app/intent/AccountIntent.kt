/*
 * Models account actions as a sealed hierarchy, so a `when` over AccountIntent can be exhaustive.
 * Data classes carry each action's inputs, and objects mark actions with no payload.
 */
package app.intent

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel

sealed class AccountIntent {
    /**
     * Only birthDate is nullable. isAdult is passed separately, so nothing here ties it to
     * birthDate.
     */
    data class SaveUserDataIntent(val firstName: String, val lastName: String, val email: String, val documentType: String, val documentNumber: String, val phoneNumber: String, val isAdult: Boolean, val birthDate: String?, val code: String) : AccountIntent()
    data class RegisterUserUiIntent(val userModel: UserModel) : AccountIntent()
    data class RequestValidationCodeUiIntent(val email: String) : AccountIntent()
    data class CreateLocationUIntent(val addressToCreate: Address, val updateLocal: Boolean) : AccountIntent()
    data class UpdateLocationUIntent(val addressId: String, val addressToUpdate: Address) : AccountIntent()
    object DismissIntent: AccountIntent()
    object BackIntent: AccountIntent()
}
