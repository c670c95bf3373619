package header

import app.nodes.Ancestor

/**
 * The home header's cart button callback, in the names the home uses; the cart icon view calls it
 * through [Ancestor].
 */
interface CartButtonCallback : Ancestor {
    fun onCartClick()

    fun isCartLocked(): Boolean

    override val isCartLoading: Boolean
        get() = isCartLocked()

    override fun onCartClicked() = onCartClick()
}
