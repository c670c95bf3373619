/*
 * Two dataless singleton states marking a start and an end.
 */
package app.state.location

sealed class DeliveryState {
    object StartState : DeliveryState()
    object EndState : DeliveryState()
}
