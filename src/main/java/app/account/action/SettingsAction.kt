package app.account.action

/**
 * Set of actions that can happen to the settings.
 */
sealed class SettingsAction {

    object ResetSettingsAction : SettingsAction()

    object ApplySettingsAction : SettingsAction()

    /**
     * Carries the biometric flag, unlike the payload-free reset and apply objects.
     */
    data class SaveBiometricSettingAction(
        val useBiometric: Boolean
    ) : SettingsAction()
}
