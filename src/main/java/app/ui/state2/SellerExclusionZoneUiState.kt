/*
 * Pairs a reassignable Seller with a home-update flag.
 */
package app.ui.state2

import seller.Seller

data class SellerExclusionZoneUiState(
    var seller: Seller,
    val shouldUpdateHome: Boolean
) : UiState()
