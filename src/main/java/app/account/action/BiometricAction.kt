package app.account.action

/**
 * Set of actions that can happen to the biometric setting.
 */
sealed class BiometricAction {
    /**
     * Enable and disable are separate objects, not one Boolean-carrying action.
     */
    object EnableBiometricAction : BiometricAction()

    object DisableBiometricAction : BiometricAction()
}
