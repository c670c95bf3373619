/*
 * Maps a SettingsAction to a Toggle when ConnectivityChecker reports a network, and returns
 * Toggle.On for every action otherwise. ApplySettings hands ResetCachedInfoUseCase and
 * Toggle.Initial to the inherited resetUnauthorizedUserCachedInfo. ResetSettings reads the session
 * flag from SessionStatusGate, and SaveBiometricSetting writes that flag through the same gate.
 */
package account.processor

import android.content.Context
import app.account.action.SettingsAction
import app.domain.ResetCachedInfoUseCase
import app.domain.SessionStatusGate
import connectivity.ConnectivityChecker
import app.state2.Toggle
import app.unauthorized.user.UnauthorizedUserProcessor
import javax.inject.Inject

class BiometricPromptProcessor @Inject constructor(
    private val biometricPromptUseCase: SessionStatusGate,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<Toggle> {

    /**
     * Wraps the gate's isSessionActive result in Toggle.Flag, so an active session gives
     * Flag(true).
     */
    private fun isBiometricAvailable(): Toggle =
        Toggle.Flag(biometricPromptUseCase.isSessionActive())

    /**
     * Writes the flag first, then returns Toggle.Off whatever value was passed in.
     */
    private fun setBiometricEnabled(enabled: Boolean): Toggle {
        biometricPromptUseCase.updateRememberFlag(enabled)
        return Toggle.Off
    }

    suspend fun process(action: SettingsAction): Toggle =
        if (ConnectivityChecker.isNetworkAvailable(context)) when (action) {
            is SettingsAction.ApplySettingsAction -> resetUnauthorizedUserCachedInfo(
                resetAllCachedInfoUseCase, Toggle.Initial
            )

            is SettingsAction.ResetSettingsAction -> isBiometricAvailable()

            is SettingsAction.SaveBiometricSettingAction -> setBiometricEnabled(action.useBiometric)
        } else {
            Toggle.On
        }
}
