/*
 * Maps each CheckoutIntent to an ActionState: start posts Idle and end posts Done. The state goes
 * into a LiveData that callers read through observeState.
 */
package cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.state2.ActionState
import cart.intent.CheckoutIntent
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class ScheduleViewModel @Inject constructor() : ViewModel() {

   private val intents = Channel<CheckoutIntent>()
   val state: MutableLiveData<ActionState> = MutableLiveData()

   fun observeState(): LiveData<ActionState> = state
   fun handleIntent(userIntent: CheckoutIntent) {
       when (userIntent) {
           is CheckoutIntent.CheckoutStartIntent -> {
               postState(ActionState.Idle)
           }
           is CheckoutIntent.CheckoutEndIntent -> {
               postState(ActionState.Done)
           }
       }
   }

   // GENERIC METHODS
   fun postState(newState: ActionState) {
       // postValue accepts calls from any thread, but quick successive posts may coalesce, leaving
       // observers only the latest state.
       state.postValue(newState)
   }
}
