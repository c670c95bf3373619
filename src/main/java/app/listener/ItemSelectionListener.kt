/*
 * Contract for reporting a selected item position and attaching an ItemSelectedCallback.
 */
package app.listener

import app.callback.ItemSelectedCallback

interface ItemSelectionListener {
    fun onItemSelected(position: Int)

    fun setCallback(callback: ItemSelectedCallback?)
}
