/*
 * Defines the closed set of screen intents: parameterless ones are singleton objects, and ones
 * that need inputs are data classes carrying them, such as a remote config instance, a context, a
 * locale or a deeplink string.
 */
package ui.intent

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale

/**
 * Because the class is sealed, every subtype is declared here, so a when expression over a
 * UiIntent can be exhaustive without an else branch.
 */
sealed class UiIntent {
    object ShowSplashUiIntent : UiIntent()
    data class ValidateAppIsEnabledUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
        val context: Context
    ) : UiIntent()

    data class GetFirebaseFetch(val remoteConfig: FirebaseRemoteConfig) : UiIntent()

    data class FetchSslDataUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
        val context: Context
    ) : UiIntent()

    object CancelUiIntent : UiIntent()

    object NavigateBackUiIntent : UiIntent()

    object IsAppFirstTimeLocalUiIntent : UiIntent()

    object GetLocaleLocalUiIntent : UiIntent()

    object GetSessionKeyLocalUiIntent : UiIntent()

    object SetAppNotFirstTimeUiIntent : UiIntent()

    data class SaveLocaleLocalUiIntent( val locale: Locale ) : UiIntent()

    object GetAddressLocalUiIntent : UiIntent()

    object ShouldShowCountriesBottomSheetUiIntent : UiIntent()

    data class SaveDeeplinkUrlUiIntent(val deeplinkUrl : String, val isResultNeeded: Boolean): UiIntent()

    object GetUserUiIntent : UiIntent()

    data class FetchDiscountFromRemoteConfigUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
    ): UiIntent()
}
