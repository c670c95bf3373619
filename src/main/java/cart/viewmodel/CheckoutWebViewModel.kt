/*
 * Turns delivery intents into ScheduleState values posted to a LiveData that the UI reads through
 * observeState. handleIntent either posts a fixed state at once or launches an IO coroutine that
 * asks CheckoutWebProcessor for a DeliveryState and maps it to a ScheduleState. A default-network
 * callback, set up by registerNetworkCallback, posts Dismissed when the network is lost; it is
 * removed on re-registration and in onCleared. The UnauthorizedUserViewModel overrides map its
 * cache hooks to a refresh action and a Retry state.
 */
package cart.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.action.DeliveryWindowAction
import app.cart.processor.CheckoutWebProcessor
import app.checkout.state.DeliveryState
import app.checkout.state2.ScheduleState
import app.unauthorized.user.UnauthorizedUserViewModel
import cart.intent.DeliveryIntent
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class CheckoutWebViewModel @Inject constructor(
    private val checkoutWebProcessor: CheckoutWebProcessor
) : ViewModel(), UnauthorizedUserViewModel<DeliveryState> {

    private val intents = Channel<DeliveryIntent>()
    /**
     * Written only through postValue, which may run on any thread; posts made before the main
     * thread handles them coalesce, so observers may see only the last value.
     */
    val state: MutableLiveData<ScheduleState> = MutableLiveData()
    var initialized = false
    /**
     * Kept as a pair so the manager that registered the callback is the same one that unregisters
     * it.
     */
    private var registeredConnectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun registerNetworkCallback(context: Context?) {
        // Drops any earlier callback first, so repeated calls leave at most one callback
        // registered.
        unregisterNetworkCallback()
        // Precondition: context must be non-null, because a null result from the safe call makes
        // the cast throw.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
            }

            override fun onLost(network: Network) {
                // Runs on the ConnectivityManager's callback thread, which is why postValue is
                // used instead of setValue.
                state.postValue(ScheduleState.Dismissed)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        registeredConnectivityManager = connectivityManager
        networkCallback = callback
    }

    private fun unregisterNetworkCallback() {
        // Unregisters only when a callback exists, then clears both references, so a second call
        // does nothing.
        networkCallback?.let { registeredConnectivityManager?.unregisterNetworkCallback(it) }
        networkCallback = null
        registeredConnectivityManager = null
    }

    override fun onCleared() {
        // Without this the system service would keep holding the callback, and through it this
        // ViewModel, after it is cleared.
        unregisterNetworkCallback()
        super.onCleared()
    }

    override suspend fun UnauthorizedUserViewModel<DeliveryState>.resetCache(): DeliveryState {
        // The refresh result is returned to the caller rather than posted as a state here.
        return checkoutWebProcessor.process(DeliveryWindowAction.RefreshDeliveryWindowsAction)
    }

    override fun UnauthorizedUserViewModel<DeliveryState>.clearCachedInfo() {
        // Clearing cached info only tells observers to show Retry.
        postState(ScheduleState.Retry)
    }

    fun observeState(): LiveData<ScheduleState> = state
    fun handleIntent(userIntent: DeliveryIntent) {
        when (userIntent) {
            is DeliveryIntent.ResetDeliveryIntent -> {
                postState(ScheduleState.Loading)
            }
            is DeliveryIntent.ClearDeliveryWindowsIntent -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
            is DeliveryIntent.GetDeliveryWindowsIntent -> {
                fetchDeliveryWindows(userIntent.orderFormId, userIntent.cartItems)
            }
            is DeliveryIntent.CancelDeliveryIntent -> {
                // Cancel does not close the screen; it resets the windows and shows the store
                // schedule.
                fetchStoreSchedule()
            }
            is DeliveryIntent.ConfirmDeliveryIntent -> {
                postState(ScheduleState.Closed)
            }
        }
    }

    private fun fetchDeliveryWindows(orderFormId: String, cartItems: List<CartOrderItemModel>) {
        // Each intent starts its own coroutine, so overlapping requests run concurrently and
        // whichever posts last decides the state.
        viewModelScope.launch (Dispatchers.IO) {
            // Success passes result.response on, Empty and Failure map to fixed states, and any
            // other DeliveryState, such as a Schedule result, posts nothing.
            when (val result =
                checkoutWebProcessor.process(DeliveryWindowAction.GetDeliveryWindowsAction(orderFormId, cartItems))) {
                is DeliveryState.Windows.Success -> {
                    postState(ScheduleState.DeliveryWindowsState.Success(result.response))
                }
                is DeliveryState.Windows.Empty -> {
                    postState(ScheduleState.DeliveryWindowsState.DeliveryWindowsEmpty)
                }
                is DeliveryState.Windows.Failure -> {
                    postState(ScheduleState.Unavailable)
                }
                else -> {}
            }
        }
    }

    private fun fetchStoreSchedule() {
        viewModelScope.launch (Dispatchers.IO) {
            // Only Schedule Success and Empty are mapped; any other result leaves the current
            // state as it is.
            when (val result = checkoutWebProcessor.process(DeliveryWindowAction.ResetDeliveryWindowsAction)) {
                is DeliveryState.Schedule.Success -> {
                    postState(ScheduleState.StoreScheduleState.Success(result.storeSchedule))
                }
                is DeliveryState.Schedule.Empty -> {
                    postState(ScheduleState.StoreScheduleState.StoreScheduleEmpty)
                }
                else -> {}
            }
        }
    }

    // GENERIC METHODS
    fun postState(newState: ScheduleState) {
        // Usable from IO coroutines because postValue hands the value over to the main thread.
        state.postValue(newState)
    }
}
