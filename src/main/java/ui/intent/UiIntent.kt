package ui.intent

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale

/**
 * A sealed hierarchy, so a `when` over UiIntent that covers every subtype needs no else branch,
 * and adding a subtype makes such a `when` fail to compile until it is handled.
 */
sealed class UiIntent {
    object ObjectIntentH : UiIntent()
    data class ValidateAppIsEnabledUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
        val context: Context
    ) : UiIntent()

    data class GetFirebaseFetch(val remoteConfig: FirebaseRemoteConfig) : UiIntent()

    data class FetchSslDataUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
        val context: Context
    ) : UiIntent()

    object ObjectIntentK : UiIntent()

    object ObjectIntentJ : UiIntent()

    object ObjectIntentI : UiIntent()

    object ObjectIntentN : UiIntent()

    object ObjectIntentF : UiIntent()

    object ObjectIntentE : UiIntent()

    data class SaveLocaleLocalUiIntent( val locale: Locale ) : UiIntent()

    object ObjectIntentC : UiIntent()

    object ObjectIntentO: UiIntent()

    data class SaveDeeplinkUrlUiIntent(val deeplinkUrl : String, val isResultNeeded: Boolean): UiIntent()

    object ObjectIntentG : UiIntent()

    data class FetchDiscountFromRemoteConfigUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
    ): UiIntent()
}
