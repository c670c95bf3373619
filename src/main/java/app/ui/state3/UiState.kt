/*
 * Sealed UI state hierarchy whose only subtype is the singleton Loading.
 */
package app.ui.state3

sealed class UiState {
    object Loading : UiState()
}
