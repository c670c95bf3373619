/*
 * Turns UI intents into address-list states. A Dismiss intent reloads delivery spots and a save
 * intent stores an address locally. Each path first posts a loading state, then calls the
 * processor on the IO dispatcher inside viewModelScope, so the work is cancelled with the
 * ViewModel. Results are mapped to AddressListState values and published through one
 * MutableLiveData, which observers read via getState.
 */
package location.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address.intents.AddressUiIntent
import app.location.presentation.BeachDeliveryProcessor
import app.result2.LocationResult
import app.state.location.AddressListState
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import screen.action.CreateAddressAction

class BeachDeliveryViewModel @Inject constructor(
    private val processor: BeachDeliveryProcessor
) : ViewModel() {

    private val state = MutableLiveData<AddressListState>()
    private val intents = Channel<AddressUiIntent>()

    private fun fetchBeachDeliverySpots() {
        setState(AddressListState.AddressListLoadingState)
        viewModelScope.launch(Dispatchers.IO) {
            val result = processor.process(CreateAddressAction.NoOp)
            // An Error result posts the idle state, not an error state, and an Idle result posts
            // the empty-list state. Any other result posts nothing, so the loading state stays as
            // the last value.
            when(result) {
                is LocationResult.AddressesResult.Success -> {
                    setState(AddressListState.GetAllAddressesSuccessState(result.addresses))
                }
                is LocationResult.AddressesResult.Error -> {
                    setState(AddressListState.AddressListIdleState)
                }
                is LocationResult.Idle -> {
                    setState(AddressListState.EmptyAddressListState)
                }
                else -> {}
            }
        }
    }

    private fun saveAddressLocal(address: Address) {
        setState(AddressListState.AddressListLoadingState)
        viewModelScope.launch(Dispatchers.IO) {
            val result = processor.process(CreateAddressAction.SaveAddressLocal(address))
            // Success posts a refresh state instead of carrying the saved address. Any result
            // other than Success or Error leaves the loading state in place.
            when(result) {
                is LocationResult.AddressResult.Success -> {
                    setState(AddressListState.AddressListRefreshState)
                }
                is LocationResult.AddressResult.Error -> {
                    setState(AddressListState.AddressListErrorState)
                }
                else -> {}
            }
        }
    }

    fun getState(): LiveData<AddressListState> = getMutableState()

    fun getMutableState(): MutableLiveData<AddressListState> = state

    fun handleIntent(userIntent: AddressUiIntent) {
        when (userIntent) {
            is AddressUiIntent.Dismiss -> {
                fetchBeachDeliverySpots()
            }
            is AddressUiIntent.SaveAddressLocalUIntent -> {
                saveAddressLocal(userIntent.addressToCreate)
            }
        }
    }

    /**
     * postValue lets the IO coroutines publish safely to the main thread. Several posts made
     * before the main thread runs may be merged, so observers may see only the latest.
     */
    fun setState(state: AddressListState) = getMutableState().postValue(state)
}
