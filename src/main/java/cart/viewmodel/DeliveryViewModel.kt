/*
 * Maps each CartRouteIntent straight to a NavigationState: back posts Back and forward posts
 * Forward. The state goes into a LiveData exposed through observeState, with no other work in
 * between.
 */
package cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.state2.NavigationState
import cart.intent.CartRouteIntent
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class DeliveryViewModel @Inject constructor() : ViewModel() {

   private val intents = Channel<CartRouteIntent>()
   val state: MutableLiveData<NavigationState> = MutableLiveData()

   fun observeState(): LiveData<NavigationState> = state
   fun handleIntent(userIntent: CartRouteIntent) {
       when (userIntent) {
           is CartRouteIntent.RouteBackIntent -> {
               postState(NavigationState.Back)
           }
           is CartRouteIntent.RouteForwardIntent -> {
               postState(NavigationState.Forward)
           }
       }
   }

   // GENERIC METHODS
   fun postState(newState: NavigationState) {
       // postValue allows calls off the main thread, but back-to-back posts may reach observers as
       // only the last one.
       state.postValue(newState)
   }
}
