/*
 * Direction of a navigation step, either back or forward, with no payload.
 */
package app.checkout.state2

sealed class NavigationState {
    object Back: NavigationState()
    object Forward: NavigationState()
}
