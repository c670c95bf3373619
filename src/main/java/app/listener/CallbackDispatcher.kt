/*
 * Forwards selected positions to one replaceable ItemSelectedCallback, where each setCallback
 * overwrites the previous one and selections are dropped while it is null.
 */
package app.listener

import app.callback.ItemSelectedCallback

class CallbackDispatcher : ItemSelectionListener {
    private var callback: ItemSelectedCallback? = null
    override fun onItemSelected(position: Int) {
        getCallback()?.onItemSelected(position)
    }

    override fun setCallback(callback: ItemSelectedCallback?) {
        this.callback = callback
    }

    fun getCallback(): ItemSelectedCallback? = callback
}
