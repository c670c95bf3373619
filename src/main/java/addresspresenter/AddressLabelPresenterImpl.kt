package addresspresenter

import addresscallback.AddressLabelCallback

/**
 * Keeps the address the label shows and the listener set on it.
 */
class AddressLabelPresenterImpl : AddressLabelPresenter {

    private var address: String = ""
    private var callback: AddressLabelCallback? = null

    override fun setAddress(address: String) {
        this.address = address
    }

    override fun setCallback(callback: AddressLabelCallback) {
        this.callback = callback
    }
}
