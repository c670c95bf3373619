/*
 * Turns address-screen intents into EditAddressState values published through LiveData.
 * handleIntent either posts a state at once or starts a coroutine. That coroutine sends one
 * AddressScreenAction to the injected LocationsProcessor and maps the returned FlowResult onto a
 * state. Every state change goes through postState, so the IO coroutines and the main thread share
 * the one holder that viewState exposes read-only. The two overrides give the
 * UnauthorizedUserViewModel interface a processor call for the Open action and a ShownState post.
 */
package location.viewmodel

import address.intents.AddressEditUiIntent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.presentation.LocationsProcessor
import app.result2.FlowResult
import app.state.location.EditAddressState
import app.unauthorized.user.UnauthorizedUserViewModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import screen.action.AddressScreenAction

/**
 * Coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared, and a
 * processor result still pending at that point is never posted.
 */
class LocationsViewModel @Inject constructor(
    private val locationsProcessor: LocationsProcessor
) : ViewModel(), UnauthorizedUserViewModel<FlowResult> {

    private val intents = Channel<AddressEditUiIntent>()

    /**
     * Public and mutable, so outside code can also set values on it directly; viewState returns
     * this same object typed as read-only LiveData.
     */
    val state = MutableLiveData<EditAddressState>()
    val viewState: LiveData<EditAddressState>
        get() = state

    /**
     * Dispatches on the intent's subclass. Several intents only post a fixed state without
     * touching the processor; for example, Init posts ClearedAddressState at once. Intent, action
     * and state names do not line up one to one: Open runs loadUser, which sends
     * AddressScreenAction.Back, and Save runs loadSessionToken, which sends Dismiss.
     */
    fun handleIntent(userIntent: AddressEditUiIntent) {
        when (userIntent) {
            is AddressEditUiIntent.Clear ->
                resetUnauthorizedUserCachedInfo(
                    viewModelScope
                )
            is AddressEditUiIntent.Back ->
                postState(
                    EditAddressState.AddressSavedState
                )
            is AddressEditUiIntent.Close ->
                loadStore()
            is AddressEditUiIntent.Confirm ->
                postState(
                    EditAddressState.OpenedState
                )
            is AddressEditUiIntent.Dismiss ->
                postState(
                EditAddressState.SearchingState
            )
            is AddressEditUiIntent.GetShouldShowBeachDeliveryUIntent ->
                checkBeachDelivery(userIntent.firebaseRemoteConfig)
            is AddressEditUiIntent.Init ->
                postState(
                    EditAddressState.ClearedAddressState
                )
            is AddressEditUiIntent.Cancel ->
                resetCachedInfo()
            is AddressEditUiIntent.Open ->
                loadUser()
            is AddressEditUiIntent.Load ->
                loadAllAddresses()
            is AddressEditUiIntent.SaveAddressLocalUIntent ->
                saveAddressLocal(userIntent.addressToCreate)
            is AddressEditUiIntent.Retry ->
                postState(
                EditAddressState.FoundAddressState
            )
            is AddressEditUiIntent.Save ->
                loadSessionToken()
            is AddressEditUiIntent.Submit ->
                loadLocalAddress()
            is AddressEditUiIntent.ShowDeleteConfirmationDialogUIntent ->
                postState(EditAddressState.DeleteConfirmationDialogState(userIntent.id))
            is AddressEditUiIntent.DeleteAddressUIntent -> deleteAddress(userIntent.id)
            is AddressEditUiIntent.EditLocationUIntent ->
                postState(
                    EditAddressState.NavigateToEditLocationsState(userIntent.geocordinates, userIntent.address)
                )
        }
    }

    /**
     * Maps the seller update for the Close action. Only Success gives ValidAddressState, and an
     * Error keyed "emptySellerId" gives PendingValidationState. Any other error key or result type
     * gives InvalidAddressState.
     */
    private fun loadStore() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = locationsProcessor.processEvent(AddressScreenAction.Close)
            when(result) {
                is FlowResult.SellerUpdateResult.Success -> postState(EditAddressState.AddressValidationState.ValidAddressState)
                is FlowResult.SellerUpdateResult.Error -> {
                    // The "exception" branch and else end the same way, so an errorKey such as
                    // "timeout" still posts InvalidAddressState.
                    when(result.errorKey) {
                        "emptySellerId" -> postState(EditAddressState.AddressValidationState.PendingValidationState)
                        "exception" -> postState(EditAddressState.AddressValidationState.InvalidAddressState)
                        else -> postState(EditAddressState.AddressValidationState.InvalidAddressState)
                    }
                }
                else -> {
                    // Reached for result types outside SellerUpdateResult; unlike the other
                    // loaders, this else still posts a state.
                    postState(EditAddressState.AddressValidationState.InvalidAddressState)
                }
            }
        }
    }

    /**
     * An Empty user result is treated as complete data, UserDataIncomplete carries fullUser into
     * the state, and Error forwards its errorCode. Any other result type except Reset posts
     * nothing, so observers keep the previous state.
     */
    private fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = locationsProcessor.processEvent(AddressScreenAction.Back)
            when(result) {
                is FlowResult.UserDataResult.Empty ->
                    postState(EditAddressState.UserDataValidationState.UserDataCompleteState)
                is FlowResult.UserDataResult.UserDataIncomplete ->
                    postState(EditAddressState.UserDataValidationState.UserDataIncomplete(result.fullUser))
                is FlowResult.UserDataResult.Error ->
                    postState(EditAddressState.GenericErrorState(result.errorCode))
                is FlowResult.Reset ->
                    postState(EditAddressState.SavingAddressState)
                else -> { }
            }
        }
    }

    private fun loadAllAddresses() {
        // Posted before the coroutine starts, so the loading state is queued first. postValue
        // coalesces values set before the main thread runs, so a very fast result can replace it,
        // and observers then see only the final state.
        postState(
            EditAddressState.ValidatingAddressState
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Wall-clock milliseconds before the call, and the difference is logged only on
            // Success. For example, a start of 1000 and an end of 1250 logs 250 mS.
            val startTime = Calendar.getInstance().timeInMillis
            val result = locationsProcessor.processEvent(AddressScreenAction.Refresh)
            when(result) {
                is FlowResult.AddressesResult.Success -> {
                    val elapsedTime = Calendar.getInstance().timeInMillis - startTime
                    Logger2.log("spid-performance:  addresses loaded in $elapsedTime mS")
                    postState(EditAddressState.GetAllAddressesSuccessState(result.addresses))
                }
                is FlowResult.AddressesResult.Error -> {
                    // Error key "401" maps to ConfirmedState, and any other key, such as "500",
                    // maps to CancelledAddressState; deleteAddress repeats this mapping for
                    // AddressesResult.Error.
                    if (result.errorKey == "401") {
                        postState(EditAddressState.ConfirmedState)
                    } else {
                        postState(EditAddressState.CancelledAddressState)
                    }
                }
                is FlowResult.Reset -> postState(EditAddressState.SavingAddressState)
                else -> { }
            }
        }
    }

    /**
     * Posts the loading state, then maps save Success to NoAddressState and Error to
     * SelectedState. Any other result type leaves the loading state as the last value posted.
     */
    private fun saveAddressLocal(address: Address) {
        postState(EditAddressState.ValidatingAddressState)
        viewModelScope.launch(Dispatchers.IO) {
            val result = locationsProcessor.processEvent(AddressScreenAction.SaveAddressLocal(address))
            when(result) {
                is FlowResult.AddressSaveResult.Success ->
                    postState(EditAddressState.NoAddressState)
                is FlowResult.AddressSaveResult.Error ->
                    postState(EditAddressState.SelectedState)
                else -> { }
            }
        }
    }

    /**
     * No loading state is posted here. Success carries the stored address into the state and Idle
     * yields ClosedAddressState.
     */
    private fun loadLocalAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = locationsProcessor.processEvent(AddressScreenAction.Load)
            when(result) {
                is FlowResult.SingleAddressResult.Success ->
                    postState(EditAddressState.GetAddressLocalSuccessState(result.address))
                is FlowResult.SingleAddressResult.Idle ->
                    postState(EditAddressState.ClosedAddressState)
                else -> { }
            }
        }
    }

    /**
     * Idle posts ResetState, Loading posts DismissedDialogState, and Reset posts
     * SavingAddressState, the same state loadUser and loadAllAddresses use for Reset.
     */
    private fun loadSessionToken() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = locationsProcessor.processEvent(AddressScreenAction.Dismiss)
            when(result) {
                is FlowResult.Pending.Idle -> postState(EditAddressState.ResetState)
                is FlowResult.Pending.Loading -> postState(EditAddressState.DismissedDialogState)
                is FlowResult.Reset -> postState(EditAddressState.SavingAddressState)
                else -> { }
            }
        }
    }

    private fun deleteAddress(id: String) {
        postState(EditAddressState.ValidatingAddressState)
        viewModelScope.launch(Dispatchers.IO) {
            // delete address
            val deleteResult = locationsProcessor.processEvent(AddressScreenAction.DeleteAddress(id))
            // The delete call can answer with the refreshed list or with either of two error
            // types. PendingResult.Error and AddressesResult.Error both test for "401" but lead to
            // different states.
            when (deleteResult) {
                is FlowResult.AddressesResult.Success ->
                    // refresh local list of addresses
                    postState(EditAddressState.GetAllAddressesSuccessState(deleteResult.addresses, true, id))
                is FlowResult.PendingResult.Error ->
                    if (deleteResult.errorKey == "401") {
                        // A "401" from PendingResult.Error posts DeletingState; any other key
                        // posts DeleteAddressErrorState carrying both that key and the id passed
                        // in.
                        postState(EditAddressState.DeletingState)
                    } else {
                        postState(EditAddressState.DeleteAddressErrorState(deleteResult.errorKey, id))
                    }
                is FlowResult.AddressesResult.Error ->
                    if (deleteResult.errorKey == "401") {
                        postState(EditAddressState.ConfirmedState)
                    } else {
                        postState(EditAddressState.CancelledAddressState)
                    }
                is FlowResult.Reset -> postState(EditAddressState.SavingAddressState)
                else -> { }
            }
        }
    }

    /**
     * No dispatcher is given, so this runs on viewModelScope's main dispatcher, not IO.
     */
    private fun checkBeachDelivery(firebaseRemoteConfig: FirebaseRemoteConfig) {
        viewModelScope.launch {
            val shouldShowBeachDelivery =
                locationsProcessor.processEvent(
                    AddressScreenAction.ShouldShowBeachDeliveryAction(firebaseRemoteConfig)
                )
            // Any other result type is dropped, so no ShouldShowBeachDeliveryState is posted for
            // it.
            if (shouldShowBeachDelivery is FlowResult.BeachDeliveryResult) {
                postState(EditAddressState.ShouldShowBeachDeliveryState(shouldShowBeachDelivery.shouldShowBeachDelivery))
            }
        }
    }

    private fun resetCachedInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a Cancelled result posts HiddenState; every other result is ignored.
            val result = locationsProcessor.processEvent(AddressScreenAction.Retry)
            when(result) {
                is FlowResult.Cancelled -> postState(EditAddressState.HiddenState)
                else -> {}
            }
        }
    }

    /**
     * Member extension on the interface type. It returns the processor's result for the Open
     * action without posting any state, so the caller decides what to do with it.
     */
    override suspend fun UnauthorizedUserViewModel<FlowResult>.resetCache(): FlowResult {
        return locationsProcessor.processEvent(AddressScreenAction.Open)
    }

    /**
     * Only posts ShownState and does not call the processor.
     */
    override fun UnauthorizedUserViewModel<FlowResult>.clearCachedInfo() {
        postState(EditAddressState.ShownState)
    }

    /**
     * postValue may be called from any thread, which lets the IO coroutines use it. The value
     * reaches observers later on the main thread, and of several quick posts only the latest is
     * delivered.
     */
    fun postState(state: EditAddressState) {
        this.state.postValue(state)
    }
}
