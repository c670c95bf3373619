package app.nodes

/**
 * Listener of the cart icon: told of taps on the icon, asked whether the cart is still loading.
 */
interface Ancestor {
    val isCartLoading: Boolean
    fun onCartClicked()
}
