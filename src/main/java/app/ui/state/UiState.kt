/*
 * Lists the states a screen can take, from root detection and version checks through address,
 * locale and session-key outcomes to navigation and errors. Most are singleton objects compared by
 * identity. The data classes carry a locale, a bottom-sheet flag or an optional error code, and
 * compare equal by value.
 */
package app.ui.state

import java.util.Locale

sealed class UiState {
    object RootDetected : UiState()
    object Idle : UiState()
    object HardVersionBlocked : UiState()
    object VersionAllowed : UiState()
    object AppUnavailable : UiState()
    object AddressReady : UiState()
    object AddressInProgress : UiState()
    object AddressUnavailable : UiState()
    object LocaleMissing : UiState()
    object SessionKeyFound : UiState()
    object SessionKeyMissing : UiState()
    object NetworkFailure : UiState()
    object ProceedToApp : UiState()
    object DeeplinkSaved : UiState()
    object LocaleSaved : UiState()
    object LocaleNotSaved : UiState()
    object Splash : UiState()
    object Cancel : UiState()
    object NavigateBack : UiState()
    data class LocaleSuccess(
        val locale: Locale,
    ) : UiState()
    data class ShouldShowCountriesBottomSheet(
        val shouldShowBottomSheet: Boolean,
    ) : UiState()
    /**
     * errorCode defaults to null, so GenericError() and GenericError(null) are equal.
     */
    data class GenericError(
        val errorCode: String? = null
    ) : UiState()

    /**
     * Matching UserState covers both user states.
     */
    sealed class UserState : UiState() {
        object UserBlacklisted : UserState()
        object UserCleared : UserState()
    }
}
