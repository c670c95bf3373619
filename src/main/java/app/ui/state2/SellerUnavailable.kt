package app.ui.state2

import seller.Seller

/**
 * The address has no seller that delivers there; the home hides its seller states.
 */
data class SellerUnavailable(
    val seller: Seller
) : UiState()
