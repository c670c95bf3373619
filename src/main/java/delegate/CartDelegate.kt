package delegate

import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel

/**
 * Receives the cart the screen shows each time it changes.
 */
fun interface CartDelegate {
    fun onCartChanged(cart: CartModel?)
}
