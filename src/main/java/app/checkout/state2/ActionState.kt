/*
 * Marks an action as either idle or done, with no payload.
 */
package app.checkout.state2

sealed class ActionState {
    object Idle : ActionState()
    object Done : ActionState()
}
