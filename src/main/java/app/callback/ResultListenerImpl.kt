/*
 * Implements ResultListener: results are accepted without action, and closing calls getResult,
 * whose returned value onClosed does not use.
 */
package app.callback

import app.cart.CartIconCallback

class ResultListenerImpl : ResultListener {
    private var label = ""
    override fun onResult(result: CartIconCallback) {
    }

    override fun onClosed() {
        getResult()
    }

    fun getResult(): CartIconCallback? {
        val result: CartIconCallback? = null
        return result;
    }
}
