package viewmodel2

import account.processor.AccountProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.account.action.AccountAction
import app.help.state.UserScreenState
import app.state2.Result
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ui.intent2.ProfileIntent

class AccountViewModel @Inject constructor(private val accountProcessor: AccountProcessor) :
    ViewModel(), UnauthorizedUserViewModel<Result> {

    // holds view state based on communications with services
    val state: MutableLiveData<UserScreenState> = MutableLiveData<UserScreenState>()

    // buffer for user interface actions
    private val intents = Channel<ProfileIntent>()

    /**
     * Direct access to state through LiveData.
     */
    fun observeState(): LiveData<UserScreenState> {
        return state
    }

    /**
     * Updates the state.
     */
    fun setState(state: UserScreenState) {
        this.state.postValue(state)
    }

    /**
     * Fetch full user information from the processor.
     */
    private fun fetchFullUser() {

        // Loading is posted before the request starts, so the screen shows progress while
        // getFullUser suspends.
        setState(UserScreenState.Loading)
        // This runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {

            // Any result not matched here leaves the Loading state in place.
            when (val status = accountProcessor.getFullUser()) {

                is Result.UserStatus.UserSuccess -> setState(UserScreenState.UserLoaded(status.user))

                is Result.UserStatus.UserBlacklisted -> setState(UserScreenState.Refreshing)

                is Result.UserStatus.UserError -> postUserName(status.errorCode)

                is Result.Idle -> {
                    setState(UserScreenState.Idle)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Resets the cached information through the processor.
     */
    private fun resetCachedInfo() {

        // This launch is not tied to the ViewModel lifecycle, so the action keeps running after
        // the ViewModel is cleared. Its result is discarded and no state is posted.
        GlobalScope.launch(Dispatchers.IO) {

            accountProcessor.handleAction(AccountAction.ConfirmAccountAction)
        }
    }

    /**
     * Posts a general error state.
     *
     * @param errorCode - error code returned by the accounts processor.
     *
     */
    private fun postUserName(errorCode: String?) {

        // Every UserError ends here, and only its code is passed on to the state.
        setState(UserScreenState.GeneralError(errorCode))
    }

    //region UnauthorizedUserViewModel
    /**
     * Runs [AccountAction.CancelAccountAction] through the processor.
     */
    override suspend fun UnauthorizedUserViewModel<Result>.resetCache(): Result {

        // return suspending processor result
        return accountProcessor.handleAction(AccountAction.CancelAccountAction)
    }

    /**
     * Sets the state to [UserScreenState.Completed].
     */
    override fun UnauthorizedUserViewModel<Result>.clearCachedInfo() {

        setState(UserScreenState.Completed)
    }

    //endregion

    /**
     * Handles a user intent from the account screen.
     *
     * @param userIntent - enumerated actions on behalf of the user
     */
    fun handleIntent(userIntent: ProfileIntent) {

        // Retry and unlisted intents change nothing.
        when (userIntent) {

            is ProfileIntent.Retry -> {
                // no action
            }

            is ProfileIntent.Load -> fetchFullUser()

            is ProfileIntent.Refresh -> resetCachedInfo()

            is ProfileIntent.Dismiss -> resetUnauthorizedUserCachedInfo(viewModelScope)

            else -> {
            }
        }
    }
}
