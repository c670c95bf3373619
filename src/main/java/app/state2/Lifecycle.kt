/*
 * Sealed lifecycle states, with Ignored nested under ActionResult as a separate branch.
 */
package app.state2

sealed class Lifecycle {
    object Created : Lifecycle()

    object Destroyed : Lifecycle()

    sealed class ActionResult : Lifecycle() {
        object Ignored : ActionResult()
    }
}
