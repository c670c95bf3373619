/*
 * Consent answers as a sealed pair of adult-age and privacy-policy flags, each holding a mutable
 * Boolean.
 */
package app.di.factories2

sealed class ConsentState {
    data class IsAdult(var value: Boolean) : ConsentState()
    data class PrivacyPolicy(var value: Boolean) : ConsentState()
}
