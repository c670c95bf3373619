package viewmodel2

import account.processor.CacheResetProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.account.action.ProfileAction
import app.help.state.CheckState
import app.state2.Phase
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import ui.intent2.LoginIntent

/**
 * In the shown code the processor is used only by resetCache. The screen intents post CheckState
 * values directly.
 */
class ChangePasswordViewModel @Inject constructor(private val changePasswordProcessor: CacheResetProcessor) : ViewModel(), UnauthorizedUserViewModel<Phase> {

    // holds view state based on communications with services
    val state: MutableLiveData<CheckState> = MutableLiveData<CheckState>()

    // buffer for user interface actions
    private val intents = Channel<LoginIntent>()

    /**
     * Exposes the state as LiveData.
     */
    fun observeState(): LiveData<CheckState> {
        return state
    }

    /**
     * Updates the state.
     *
     * @param state
     */
    fun setState(state: CheckState) {
        this.state.postValue(state)
    }

    /**
     * Runs [ProfileAction.ResetProfileAction] through the processor.
     */
    override suspend fun UnauthorizedUserViewModel<Phase>.resetCache(): Phase {

        // return suspending processor result
        return changePasswordProcessor.handleAction(ProfileAction.ResetProfileAction)
    }

    /**
     * Reinitialize the ui state.
     */
    override fun UnauthorizedUserViewModel<Phase>.clearCachedInfo() {

        setState(CheckState.Unchecked)
    }

    /**
     * Handles a user intent from the change password screen.
     *
     * @param userIntent - enumerated user interaction action
     */
    fun handleIntent(userIntent: LoginIntent) {

        // Submit, Cancel and Clear only post a state without calling the processor. Reset hands
        // this ViewModel and its scope to launchProcessor. Other intents are ignored.
        when (userIntent) {

            is LoginIntent.Submit -> setState(CheckState.Pending)

            is LoginIntent.Cancel -> setState(CheckState.Valid)

            is LoginIntent.Clear -> setState(CheckState.Invalid)

            is LoginIntent.Reset -> resetUnauthorizedUserCachedInfo(viewModelScope)

            else -> {
                // no op;
            }
        }
    }
}
