/*
 * Sealed phase states, with Inactive under Unhandled, apart from Started and Stopped.
 */
package app.state2

sealed class Phase {
    object Started : Phase()

    object Stopped : Phase()

    sealed class Unhandled : Phase() {
        object Inactive : Unhandled()
    }
}
