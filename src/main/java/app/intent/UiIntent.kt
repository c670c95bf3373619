/*
 * Defines every action a screen can send as a single sealed hierarchy of intents, with no handling
 * logic of its own. Payload-free actions are singleton objects, and actions with inputs are data
 * classes, so handlers compare them by their fields. Nested sealed groups gather the navigation,
 * document-check and login intents, so a handler can match a whole group at once. Any exhaustive
 * `when` over these types must be updated whenever a subtype is added.
 */
package app.intent

import app.login.state.LoginState
import device.link.LinkDevice
import java.util.Locale

/**
 * Sealing restricts subtypes to this file, which is what lets a `when` over UiIntent be checked
 * for exhaustiveness.
 */
sealed class UiIntent {

    object ShowSplashUiIntent : UiIntent()
    object ShowHomeUiIntent : UiIntent()
    object ShowWelcomeUiIntent : UiIntent()
    object ClickMenuUiIntent : UiIntent()
    object ClickBackUiIntent : UiIntent()
    object ClickContinueUiIntent : UiIntent()
    object ClickCancelUiIntent : UiIntent()
    object ClickCloseUiIntent : UiIntent()
    object ClickEditUiIntent : UiIntent()
    object ClickSaveUiIntent : UiIntent()
    object ClickHelpUiIntent : UiIntent()
    object ClickRetryUiIntent : UiIntent()

    /**
     * Carries a whole LoginState rather than a single flag, so the handler receives that state as
     * it was when the intent was created.
     */
    data class ClickOnCreateAccountDialogUiIntent(val animationUiState: LoginState) : UiIntent()

    data class ValidateCpfInBrazilUiIntent(val cpf: String, val documentType: String) : UiIntent()

    data class UserExistUiIntent(val email: String) : UiIntent()

    data class DeleteAddressLocalUiIntent(val resultNeeded: Boolean) : UiIntent()

    /**
     * Bundles the locale with a consumer string, so both reach the handler in one intent.
     */
    data class SaveLocaleLocalUiIntent(val locale: Locale, val consumer: String) : UiIntent()

    object ClickSkipUiIntent : UiIntent()
    object ClickConfirmUiIntent : UiIntent()

    sealed class NavigationUiIntent : UiIntent() {
        object ShowPasswordCreationUiIntent : NavigationUiIntent()
        /**
         * birthDate is the only nullable field here, so handlers must cope with it being absent.
         */
        data class NavigatePasswordCreationUiIntent(
            val firstName: String,
            val lastName: String,
            val email: String,
            val phone: String,
            val documentType: String,
            val document: String,
            val birthDate: String?
        ) : NavigationUiIntent()
    }

    sealed class DniUiIntent : UiIntent() {
        data class CheckMatchingDniUiIntent(
            val documentType: String,
            val document: String,
            val lastName: String
        ) : DniUiIntent()
    }

    sealed class LoginUiIntent : UiIntent() {
        /**
         * Both fields default, so `LoginAccountUiIntent()` compiles without arguments.
         */
        data class LoginAccountUiIntent(val email: String = "", val password: String = "") :
            LoginUiIntent()

        data class BiometricLoginAccountUiIntent(val email: String = "") : LoginUiIntent()
        object ClickForgotPasswordUiIntent : LoginUiIntent()
        object ClickRegisterUiIntent : LoginUiIntent()
    }

    data class SendFirebaseNotificationTokenUiIntent(val linkDevice: LinkDevice) : UiIntent()
    object ClickLogoutUiIntent : UiIntent()
    data class SetConsumerUiIntent(val consumer: String) : UiIntent()
    data class SetCurrentEnvironmentTagUiIntent(val environmentTag: String) : UiIntent()
    object OnStartUiIntent : UiIntent()
    data class BiometricSettingUiIntent(val useBiometric: Boolean) : UiIntent()
    object ClickNextUiIntent : UiIntent()
    object ClickPreviousUiIntent : UiIntent()
    /**
     * Declared `var`, unlike the other payloads, so it can be reassigned after creation; because
     * equals and hashCode use it, changing it changes how the intent compares.
     */
    data class SaveCountryFlagUiIntent(var countryFlag: Boolean) : UiIntent()
    object LoadDataUiIntent : UiIntent()
    object RefreshUiIntent : UiIntent()

    object ClickDismissUiIntent : UiIntent()

    object ClickTermsUiIntent : UiIntent()

    data class GetCountriesUiIntent(val versionName: String) : UiIntent()

    object ClickAcceptUiIntent : UiIntent()

    /**
     * Carries the flag as a payload rather than being two objects, so one intent covers both
     * values.
     */
    data class SaveShouldShowCountriesBottomSheetUiIntent(val shouldShowBottomSheet: Boolean) :
        UiIntent()
}
