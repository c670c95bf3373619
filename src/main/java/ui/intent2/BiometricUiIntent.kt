/*
 * Closed set of biometric screen actions; only BiometricSetting carries a value, the useBiometric
 * flag.
 */
package ui.intent2

sealed class BiometricUiIntent  {
    object Init : BiometricUiIntent()
    data class BiometricSetting(val useBiometric: Boolean) : BiometricUiIntent()
    object Refresh : BiometricUiIntent()
    object Reset : BiometricUiIntent()
    object Exit : BiometricUiIntent()
}
