/*
 * Sealed states for a welcome-card list: empty, failed, loaded with its cards, or refreshing.
 */
package app.login.state

import app.factory.multi.WelcomeCardLocal

sealed class CardsState {
    object Empty : CardsState()
    data class Error(private var error: Throwable? = null) : CardsState()
    class Loaded(val cards: List<WelcomeCardLocal>) : CardsState()
    object Refreshing : CardsState()
}
