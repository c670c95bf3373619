package com.norvilio.reg.spid35app.cart.presentation.uistate

/**
 * What the cart list shows.
 */
sealed class CartUiState {
    /** The cart has no items. */
    object Empty : CartUiState()
}
