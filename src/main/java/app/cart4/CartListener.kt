/*
 * Single-method callback that takes a CartState2 and returns a Boolean.
 */
package app.cart4

interface CartListener {
    fun onCartUpdate(event: CartState2): Boolean
}
