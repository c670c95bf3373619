/*
 * Schedule states: an initial state and several singletons without data, plus nested groups for
 * delivery windows and store schedule, each either empty or a success holding the response.
 */
package app.checkout.state2

import app.store.StoreSchedule
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse

sealed class ScheduleState {
    object Initial : ScheduleState()
    /**
     * Separate from CheckoutState.DeliveryWindowsState; the two share only their name.
     */
    sealed class DeliveryWindowsState : ScheduleState() {
        object DeliveryWindowsEmpty : DeliveryWindowsState()
        data class Success(val deliveryWindowsResponse: DeliveryWindowsResponse) : DeliveryWindowsState()
    }
    sealed class StoreScheduleState : ScheduleState() {
        object StoreScheduleEmpty : StoreScheduleState()
        data class Success(val storeSchedule: StoreSchedule) : StoreScheduleState()
    }
    object Retry : ScheduleState()
    object Loading : ScheduleState()
    object Dismissed : ScheduleState()
    object Unavailable : ScheduleState()
    object Closed : ScheduleState()
}
