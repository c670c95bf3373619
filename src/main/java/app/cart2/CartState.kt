/*
 * Defines a closed set of cart states, where Pending groups two sub-states so callers can match
 * both at once.
 */
package app.cart2

sealed class CartState {
    object Empty : CartState()
    object Idle : CartState()
    object Loaded : CartState()
    sealed class Pending : CartState() {
        object PendingCancelled : Pending()
        object PendingRetry : Pending()
    }

    object Failed : CartState()
}
