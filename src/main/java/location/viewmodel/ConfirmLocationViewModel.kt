/*
 * Turns address-screen intents into calls on one processor and publishes the outcomes as
 * UserDataState values. handleIntent is the entry point: some intents post a fixed state at once,
 * while others launch a coroutine in viewModelScope that sends one AddressAction to the processor
 * and maps the returned result type to a state. Every state goes through setState, which posts to
 * stateData, so observers of state receive it on the main thread whatever dispatcher produced it.
 * The locale is kept apart in its own LiveData and is only filled after an Init intent.
 */
package location.viewmodel

import address.intents.AddressListUiIntent
import app.config.CountryConfig
import app.location.presentation.ConfirmLocationProcessor
import app.result2.EmptyResult
import app.result2.LocaleResult
import app.result2.UserResult
import app.state.location.UserDataState
import app.unauthorized.user.UnauthorizedUserViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvilio.reg.spid35app.domain.model.location.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import screen.action.AddressAction
import java.util.Locale
import javax.inject.Inject

/**
 * Besides its private helpers, it supplies the resetCache and clearCachedInfo hooks required by
 * UnauthorizedUserViewModel, with UserResult as the result type.
 */
class ConfirmLocationViewModel @Inject constructor(private val confirmLocationProcessor: ConfirmLocationProcessor): ViewModel(),
    UnauthorizedUserViewModel<UserResult> {

    /**
     * Public and mutable, so outside code can write to it directly; state exposes the same object
     * as read-only LiveData.
     */
    val stateData = MutableLiveData<UserDataState>()
    private val userIntentChannel = Channel<AddressListUiIntent>()
    /**
     * Private store behind locale; it stays empty until fetchLocalePreferences has assigned a
     * value.
     */
    private val localeLiveData = MutableLiveData<Locale>()

    /**
     * A one-time read, not an observation: it is null until an Init intent has led to a locale
     * being set.
     */
    val locale: Locale? get() = localeLiveData.value

    val state: LiveData<UserDataState>
            get() = stateData

    private fun fetchLocalePreferences() {
        // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher, which is
        // why value can be assigned directly here instead of posted.
        viewModelScope.launch {
            when (val result =
                confirmLocationProcessor.process(AddressAction.Open)) {
                is LocaleResult -> {
                    localeLiveData.value = result.locale
                }
                is EmptyResult -> {
                    // An EmptyResult and any other non-locale result both fall back to the same
                    // ColombiaAlt locale, so each result the processor returns leaves a locale
                    // set.
                    localeLiveData.value = CountryConfig.ColombiaAlt.locale
                }
                else -> {
                    localeLiveData.value = CountryConfig.ColombiaAlt.locale
                }
            }
        }
    }

    /**
     * Fetches the session token asynchronously.
     */
    private fun fetchSessionToken(){
        // Runs on Dispatchers.IO, so the state has to go through setState's postValue rather than
        // a direct value assignment.
        viewModelScope.launch(Dispatchers.IO) {
            // Only these three result types change the state; any other result is ignored and the
            // previous state stays.
            when(val result = confirmLocationProcessor.process(AddressAction.Load)){
                is UserResult.ProfileLoad.Loading -> {
                    setState(UserDataState.ClearedState)
                }
                is UserResult.ProfileLoad.Idle -> {
                    setState(UserDataState.EmptyState)
                }
                is UserResult.Idle -> {
                    setState(UserDataState.UnloadedState)
                }
                else -> {}
            }
        }
    }

    /**
     * Fetches the store information asynchronously.
     */
    private fun fetchStore(){
        viewModelScope.launch(Dispatchers.IO) {
            when(val result = confirmLocationProcessor.process(AddressAction.Close)){
                is UserResult.SellerResult.Success -> {
                    setState(UserDataState.UserDataEditState.ValidatingState)
                }
                is UserResult.SellerResult.Error -> {
                    // The error key picks the state: "emptySellerId" gives SubmittedState, while
                    // "exception" and every other key give SubmittingState, the same as a result
                    // that is neither success nor error.
                    when (result.errorKey) {
                        "emptySellerId" -> setState(UserDataState.UserDataEditState.SubmittedState)
                        "exception" -> setState(UserDataState.UserDataEditState.SubmittingState)
                        else -> setState(UserDataState.UserDataEditState.SubmittingState)
                    }
                }
                else -> {
                    setState(UserDataState.UserDataEditState.SubmittingState)
                }
            }
        }
    }

    private fun fetchUserDataLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = confirmLocationProcessor.process(AddressAction.Refresh)) {
                is UserResult.UserLocalResult.Success -> {
                    setState(
                        UserDataState.GetUserDataLocalSuccessState(
                            result.userLocalModel
                        )
                    )
                }
                is UserResult.UserLocalResult.Empty -> {
                    // An empty local result is reported as an error state with an empty message;
                    // results other than Success and Empty leave the state unchanged.
                    setState(UserDataState.GetUserDataLocalErrorState(""))
                }
                else -> {}
            }
        }
    }

    /**
     * Resets all cached information asynchronously.
     */
    private fun resetAllCachedInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            // The processor's result is discarded, so this path never changes the published state.
            confirmLocationProcessor.process(AddressAction.Retry)
        }
    }

    /**
     * Delegates to the processor with the Back action and returns its UserResult unchanged,
     * without posting any state.
     */
    override suspend fun UnauthorizedUserViewModel<UserResult>.resetCache(): UserResult {
        return confirmLocationProcessor.process(AddressAction.Back)
    }

    /**
     * Only posts LoadingUserDataState; it does no clearing of its own.
     */
    override fun UnauthorizedUserViewModel<UserResult>.clearCachedInfo() {
        setState(UserDataState.LoadingUserDataState)
    }

    /**
     * Saves an address locally asynchronously.
     *
     * @param address The address to be saved.
     */
    private fun saveAddressLocally(address: Address){
        // Posted before the coroutine starts; since postValue keeps only the latest pending value,
        // observers may never see SavingState if the result state is posted before the main thread
        // delivers it.
        setState(UserDataState.SavingState)
        viewModelScope.launch (Dispatchers.IO){
            when(val result = confirmLocationProcessor.process(
                AddressAction.SaveAddressLocal(address)
            )){
                is UserResult.AddressUpdate.Success -> {
                    setState(UserDataState.FailedState)
                }
                is UserResult.AddressUpdate.Error -> {
                    setState(UserDataState.RefreshingState)
                }
                is UserResult.Idle -> {
                    setState(UserDataState.UnloadedState)
                }
                else -> {}
            }
        }
    }

    /**
     * Every intent arrives here; Refresh, Open and Sync only post a fixed state and never call the
     * processor.
     */
    fun handleIntent(userIntent: AddressListUiIntent) {
        when(userIntent) {
            // No action needed on load.
            is AddressListUiIntent.Load -> {}
            is AddressListUiIntent.SaveAddressLocalUIntent -> saveAddressLocally(userIntent.addressToCreate)
            is AddressListUiIntent.Refresh -> {
                setState(UserDataState.DeletedState)
            }
            is AddressListUiIntent.Open -> {
                setState(UserDataState.SavedState)
            }
            is AddressListUiIntent.Close -> {
                fetchSessionToken()
            }
            is AddressListUiIntent.Reset -> {
                fetchUserDataLocal()
            }
            is AddressListUiIntent.Sync -> {
                setState(UserDataState.LoggedOutState)
            }
            is AddressListUiIntent.Select -> {
                resetAllCachedInfo()
            }
            is AddressListUiIntent.Expand -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
            is AddressListUiIntent.Scroll -> {
                fetchStore()
            }
            is AddressListUiIntent.Init -> {
                fetchLocalePreferences()
            }
        }
    }

    /**
     * postValue lets this be called from the IO coroutines as well as the main thread; several
     * calls in quick succession can collapse so that only the last value reaches observers.
     */
    fun setState(state: UserDataState) {
        stateData.postValue(state)
    }

}
