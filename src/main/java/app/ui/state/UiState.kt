package app.ui.state

import java.util.Locale

/**
 * Sealed, so a when over UiState must cover every state. Object states carry no data.
 */
sealed class UiState {
    object Loading : UiState()
    object Idle : UiState()
    object Empty : UiState()
    object Initial : UiState()
    object Refreshing : UiState()
    object Offline : UiState()
    object NoInternet : UiState()
    object Retry : UiState()
    object Done : UiState()
    object Timeout : UiState()
    object Saving : UiState()
    object Saved : UiState()
    object Submitting : UiState()
    object Ready : UiState()
    object Hidden : UiState()
    object Shown : UiState()
    object Dismissed : UiState()
    object Unauthorized : UiState()
    object Success : UiState()
    data class GetLocaleLocalSuccess(
        val locale: Locale,
    ) : UiState()
    data class ShouldShowCountriesBottomSheetUiState(
        val shouldShowBottomSheet: Boolean,
    ) : UiState()
    /**
     * errorCode defaults to null when no code is given.
     */
    data class GenericErrorState(
        val errorCode: String? = null
    ) : UiState()

    /**
     * Matching Failure covers both Network and Server.
     */
    sealed class Failure : UiState() {
        object Network : Failure()
        object Server : Failure()
    }
}
