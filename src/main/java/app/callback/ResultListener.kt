/*
 * Callback contract with two events: a CartIconCallback result arriving, and closing.
 */
package app.callback

import app.cart.CartIconCallback

interface ResultListener {
    fun onResult(result: CartIconCallback)
    fun onClosed()
}
