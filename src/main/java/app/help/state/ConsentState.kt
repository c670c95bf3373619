/*
 * Sealed consent states, of which only ConsentChanged carries data: the accepted flag.
 */
package app.help.state

sealed class ConsentState {
    object ConsentPending : ConsentState()
    class ConsentChanged(val accepted: Boolean) : ConsentState()
    object ConsentGranted : ConsentState()
    object ConsentRevoked : ConsentState()
}
