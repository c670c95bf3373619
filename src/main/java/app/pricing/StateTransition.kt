/*
 * Holds an old and a new ProductBarState. As a plain class, it compares by reference.
 */
package app.pricing

class StateTransition(
    val oldState: ProductBarState,
    val newState: ProductBarState

)
