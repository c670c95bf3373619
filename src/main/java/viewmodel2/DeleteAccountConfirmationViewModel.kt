/*
 * Turns account-deletion screen intents into CountryState values published through LiveData.
 * processIntent is the entry point. Some intents set a state directly, while Abort and
 * DeleteAccount launch coroutines in viewModelScope that first emit Cleared, then map an
 * AccountProcessor Result to a state. Back hands this object and viewModelScope to the
 * UnauthorizedUserViewModel reset flow, for which resetCache supplies the processor call and
 * clearCachedInfo the Closed state.
 */
package viewmodel2

import account.processor.AccountProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.AccountAction
import app.help.state.CountryState
import app.state2.Result
import app.unauthorized.user.UnauthorizedUserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import javax.inject.Inject
import ui.intent2.AccountDeletionUiIntent

/**
DeleteAccountConfirmationViewModel handles user input requests for deleting an account
 */
class DeleteAccountConfirmationViewModel @Inject constructor(
    private val accountProcessor: AccountProcessor
): ViewModel(), UnauthorizedUserViewModel<Result> {

    // handles View State data
    private val state = MutableLiveData<CountryState>()
    // user intents channel
    private val userIntents = Channel<AccountDeletionUiIntent>()

    private fun getCurrentCountry() {
        viewModelScope.launch {
            setState(CountryState.Cleared)
            // Only NameSuccess and NameError change the state; any other Result leaves Cleared as
            // the last emitted value.
            when(val nameStatus = accountProcessor.handleAction(AccountAction.RefreshAccountAction)) {
                is Result.NameStatus.NameSuccess -> setState(CountryState.OnCountryNameSuccess(nameStatus.name))
                is Result.NameStatus.NameError -> showError(null)
                else -> Unit
            }
        }
    }

    private fun handleSaveDataIntent(data: AccountDeletionUiIntent.DeleteAccount) {
        viewModelScope.launch {
            setState(CountryState.Cleared)
            // The intent's reason and additionalInfo go into DeleteUserAction. Unstarted maps to
            // Started, PendingOrderError keeps its errorKey, and unmatched results leave the state
            // at Cleared.
            when (val status = accountProcessor.handleAction(AccountAction.DeleteUserAction(data.reason, data.additionalInfo))) {
                is Result.OrderStatus.Unstarted -> setState(CountryState.Started)
                is Result.OrderStatus.PendingOrderError -> setState(CountryState.PendingOrderError(status.errorKey))
                is Result.OrderStatus.OrderError -> {
                    // An OrderError whose key is exactly "401" ends the flow as Finished instead
                    // of GeneralError; every other key is passed on to showError.
                    if (status.errorKey == "401")
                        setState(CountryState.Finished)
                    else showError(status.errorKey)
                }
                else -> Unit
            }
        }
    }

    private fun showError(errorKey: String?) = setState(CountryState.GeneralError(errorKey))

    /**
     * Extension override required by UnauthorizedUserViewModel; it returns the processor's Result
     * for CancelAccountAction unchanged and sets no state itself.
     */
    override suspend fun UnauthorizedUserViewModel<Result>.resetCache(): Result {
        return accountProcessor.handleAction(AccountAction.CancelAccountAction)
    }

    override fun UnauthorizedUserViewModel<Result>.clearCachedInfo() {
        setState(CountryState.Closed)
    }

    // setter / getter for View State data
    fun getState() = state
    fun getStateLiveData(): LiveData<CountryState> = getState()
    fun processIntent(intent: AccountDeletionUiIntent) {
        when (intent) {
            is AccountDeletionUiIntent.Start -> setState(CountryState.Initial)
            is AccountDeletionUiIntent.Abort -> getCurrentCountry()
            is AccountDeletionUiIntent.DeleteAccount -> handleSaveDataIntent(intent)
            is AccountDeletionUiIntent.Confirm -> setState(CountryState.Fetching)
            is AccountDeletionUiIntent.Back -> launchProcessor(this, viewModelScope)
        }
    }

    fun launchProcessor(viewModel: UnauthorizedUserViewModel<Result>, scope: CoroutineScope) {
        // The call on viewModel runs the interface's own resetUnauthorizedUserCachedInfo.
        // Passing viewModelScope ends the work when this ViewModel is cleared.
        viewModel.resetUnauthorizedUserCachedInfo(
            scope
        )
    }

    /**
     * Assigning value is synchronous and needs the main thread. The coroutines above meet this
     * because viewModelScope dispatches on the main dispatcher by default.
     */
    fun setState(newState: CountryState) { state.value = newState }
}
