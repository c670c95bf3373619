/*
 * Either cleared, or holds previous and active indexes, both defaulting to -1.
 */
package app.catalog.state2

sealed class SelectionState {
    object Cleared : SelectionState()
    data class Selected(
        val prevItem: Int? = -1,
        val activeItem: Int? = -1,
    ) : SelectionState()
}
