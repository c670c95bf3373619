/*
 * Two payload-free navigation actions, back and forward, as singleton objects.
 */
package app.intent

sealed class NavigationIntent {
    object BackNavigation : NavigationIntent()
    object ForwardNavigation: NavigationIntent()
}
