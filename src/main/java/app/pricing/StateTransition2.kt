package app.pricing

/**
 * Holds one quantity state change as a pair of old and new state.
 */
class StateTransition2(
    private val oldState: pricing.QuantityState,
    private val newState: pricing.QuantityState,
) {
    fun getNewState() = newState
    fun getOldState() = oldState
}
