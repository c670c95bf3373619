/*
 * Cart outcomes: an error with a nullable key, an empty cart, or an updated item count.
 */
package app.checkout.state2

sealed class CartState {
    data class CartErrorUiState(val errorKey: String?) : CartState()
    object CartEmpty : CartState()
    data class UpdateCartSizeUiState(val cartSize: Int) : CartState()
}
