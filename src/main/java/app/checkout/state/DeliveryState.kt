/*
 * Models delivery data as a sealed hierarchy. Windows wraps a DeliveryWindowsResponse outcome and
 * Schedule wraps a StoreSchedule outcome, each with its own Empty case, while Unset, Closed and
 * Unknown carry no data.
 */
package app.checkout.state

import app.store.StoreSchedule
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse

sealed class DeliveryState {
    sealed class Unset : DeliveryState() {
        object Reset : Unset()
    }

    object Closed : DeliveryState()

    object Unknown : DeliveryState()

    sealed class Windows : DeliveryState() {
        object Empty : Windows()
        data class Success(var response: DeliveryWindowsResponse) : Windows()
        object Failure : Windows()
    }

    sealed class Schedule : DeliveryState() {
        object Empty : Schedule()
        data class Success(val storeSchedule: StoreSchedule) : Schedule()
    }
}
