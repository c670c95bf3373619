/*
 * Defines every action a screen can send, as one sealed hierarchy, so a `when` over ScreenAction
 * can be checked for exhaustiveness. Payload-free actions are singleton objects, while data
 * classes carry the input their action needs, such as credentials, a locale with its consumer,
 * document data or a CPF with its type.
 */
package app.account.action3

import app.dto.UserExistBody
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import java.util.Locale

sealed class ScreenAction {
    data class GetCountriesAction(val versionName: String) : ScreenAction()
    data class SendCheckMetadataAction(val checkMetaData: CheckMetadata) : ScreenAction()
    object ExitAction : ScreenAction()
    object BackAction : ScreenAction()
    object SkipAction : ScreenAction()
    object DismissAction : ScreenAction()
    object ResetAction : ScreenAction()
    data class SetConsumerAction(val consumer: String) : ScreenAction()

    /**
     * A nested sealed subtype lets a `when` match both credential sends with one branch, or handle
     * each one separately.
     */
    sealed class CredentialsAction : ScreenAction() {
        /**
         * Its fields are var, so they can be changed after creation, and equality and hashCode
         * follow their current values; localeIsNeeded is false unless it is passed.
         */
        data class SendLoadingCredentialsAction(
            var email: String,
            var password: String,
            var localeIsNeeded: Boolean = false
        ) : CredentialsAction()

        data class SendBiometricCredentialsAction(var email: String) : CredentialsAction()
    }

    data class SaveBiometricSettingAction(val useBiometric: Boolean) : ScreenAction()
    data class SaveShouldShowCountriesBottomSheetAction(val shouldShowBottomSheet: Boolean) :
        ScreenAction()

    object CloseAction : ScreenAction()

    data class SaveLocaleLocalAction(
        val locale: Locale,
        val consumer: String
    ) : ScreenAction()

    data class SaveCountryFlagAction(val countryFlag: Boolean) : ScreenAction()
    data class DeleteAddressLocalAction(val isResultNeeded: Boolean) : ScreenAction()

    data class CheckMatchingDniAction(
        val documentType: String,
        val document: String,
        val lastName: String
    ) : ScreenAction()

    object ClearAction : ScreenAction()
    object ContinueAction : ScreenAction()
    data class ValidateCpfInBrazilAction(val cpf: String, val documentType: String) : ScreenAction()

    data class UserExistAction(val userExistData: UserExistBody) : ScreenAction()
    object RetryAction : ScreenAction()

    data class SetCurrentEnvironmentTagUiIntent(val environmentTag: String) : ScreenAction()
}
