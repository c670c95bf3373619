/*
 * Drives a password-recovery screen: processUserIntent either sets an AuthState directly or
 * launches a main-dispatcher coroutine in viewModelScope that sends an AccountAction to
 * CodeRevalidationProcessor and maps the returned SearchResult to an AuthState. Every state passes
 * through setState into one MutableLiveData, which observers read through uiState or observeState.
 */
package viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action2.AccountAction
import app.auth.state.AuthState
import app.login.UserCredentials
import app.search.result.SearchResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import intent.RevalidationIntent
import passwordrecovery.processor.CodeRevalidationProcessor

class CodeRevalidationViewModel @Inject constructor(
    private val codeValidationProcessor: CodeRevalidationProcessor
) :
    ViewModel() {
    private val stateLiveData = MutableLiveData<AuthState>()

    /**
     * Returns the same object as stateLiveData, so a write through uiState reaches every observer.
     */
    val uiState: MutableLiveData<AuthState>
        get() = stateLiveData

    private val userIntents: Channel<RevalidationIntent> = Channel()


    /**
     * Sets Success before the call, then replaces it from the result: ErrorByKey.Loading gives
     * Loading, Empty gives Timeout, and ErrorByKey.Error, like any other result, goes through
     * mapErrorToState.
     */
    private fun changePassword(credentials: UserCredentials) {
        setState(AuthState.Success)

        viewModelScope.launch(Dispatchers.Main) {

            val loginResult =
                codeValidationProcessor.process(AccountAction.ChangePassword(credentials))
            if (loginResult is SearchResult.ErrorByKey.Loading) {
                setState(AuthState.Loading)
            } else if (loginResult is SearchResult.ErrorByKey.Error) {
                mapErrorToState(loginResult.errKey)

            } else if (loginResult is SearchResult.Empty) {
                setState(AuthState.Timeout)
            } else
                mapErrorToState("")
        }
    }

    /**
     * Completed is set once process returns, whatever it returned.
     */
    private fun logOut() {
        viewModelScope.launch(Dispatchers.Main) {

            codeValidationProcessor.process(AccountAction.DismissAction)
            setState(AuthState.Completed)
        }
    }


    /**
     * Unlike changePassword, a result that matches none of the three branches leaves in place the
     * Success state set before the call.
     */
    private fun requestValidationCode(email: String) {
        setState(AuthState.Success)

        viewModelScope.launch(Dispatchers.Main) {
            val loginResult =
                codeValidationProcessor.process(AccountAction.RequestValidationCodeAction(email))
            if (loginResult is SearchResult.ErrorByCode.Loading) {
                setState(AuthState.Empty)
            } else if (loginResult is SearchResult.ErrorByCode.Error) {
                setState(AuthState.RequestValidationErrorState(loginResult.errorCode))
            } else if (loginResult is SearchResult.Empty) {
                setState(AuthState.Timeout)
            }
        }
    }


    /**
     * A null key, or any key not listed, becomes GeneralErrorState carrying that key; for example,
     * err_key_login_exceeded_max_attempts yields Cancelled.
     */
    private fun mapErrorToState(errKey: String?) {
        when (errKey) {
            "err_key_register_timed_out_code" -> setState(AuthState.Offline)
            "Wrong Credentials" -> setState((AuthState.WrongCredentialsErrorState(errKey)))
            "err_key_login_exceeded_max_attempts" -> setState(AuthState.Cancelled)
            else -> setState(AuthState.GeneralErrorState(errKey))
        }
    }

    /**
     * Cancel sets Unauthorized at once without calling the processor, and an intent of any other
     * unlisted type is ignored.
     */
    fun processUserIntent(userIntent: RevalidationIntent) {
        if (userIntent is RevalidationIntent.RequestCode)
            requestValidationCode(userIntent.email)
        else if (userIntent is RevalidationIntent.ChangePassword)
            changePassword(userIntent.credentials)
        else if (userIntent is RevalidationIntent.Cancel)
        setState(AuthState.Unauthorized)
        else if (userIntent is RevalidationIntent.LogOut)
            logOut()
    }

    fun setState(state: AuthState) {
        uiState.value = state
    }

    fun observeState(): LiveData<AuthState> {
        return uiState
    }
}
