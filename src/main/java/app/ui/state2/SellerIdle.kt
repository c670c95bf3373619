/*
 * Singleton with no data, a separate object from UiState.Idle.
 */
package app.ui.state2

object SellerIdle: UiState()
