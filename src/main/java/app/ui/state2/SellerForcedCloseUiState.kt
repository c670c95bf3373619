/*
 * Holds a reassignable Seller and a home-update flag as a UiState.
 */
package app.ui.state2

import seller.Seller

data class SellerForcedCloseUiState(
    var seller: Seller,
    val shouldUpdateHome: Boolean
) : UiState()
