/*
 * UiState carrying only whether home should update, with no seller.
 */
package app.ui.state2

data class SellerSuccess(
    val shouldUpdateHome: Boolean
) : UiState()
