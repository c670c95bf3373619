/*
 * Sealed navigation event type whose only case is the Empty singleton.
 */
package navigation

sealed class NavigationEvent {
    object Empty : NavigationEvent()
}
