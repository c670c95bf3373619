/*
 * Holds an old and a new QuantityState as a read-only pair.
 */
package app.pricing

class StateTransition2(
    val oldState: pricing.QuantityState,
    val newState: pricing.QuantityState,
)
