/*
 * Closed set of welcome card states whose only case, Empty, is one shared object.
 */
package app.factory.multi

sealed class WelcomeCardState {
    object Empty : WelcomeCardState()
}
