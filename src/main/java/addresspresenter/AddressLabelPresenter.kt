/*
 * Contract through which the address label receives its text and its listener.
 */
package addresspresenter

import addresscallback.AddressLabelCallback

interface AddressLabelPresenter {
    fun setAddress(address: String)
    fun setCallback(callback: AddressLabelCallback)
}
