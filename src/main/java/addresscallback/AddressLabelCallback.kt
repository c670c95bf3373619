package addresscallback

/**
 * Listener handed to the address label; the label passes it on to its presenter.
 */
interface AddressLabelCallback
