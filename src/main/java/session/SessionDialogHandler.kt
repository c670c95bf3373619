package session

import app.checkout.state2.CheckoutState

/**
 * A screen that renders the checkout states its view model publishes under a title.
 */
interface SessionDialogHandler {
    var screenTitle: String

    fun renderUiStates(state: CheckoutState)
}
