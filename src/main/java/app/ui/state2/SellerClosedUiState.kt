/*
 * Pairs a Seller with a home-update flag as a UiState.
 */
package app.ui.state2

import seller.Seller

data class SellerClosedUiState(
    val seller: Seller,
    val shouldUpdateHome: Boolean
) : UiState()
