/*
 * Checks whether a user exists during an email-input step and publishes PasswordState values
 * through uiState. processUserIntent logs each intent and either sets a state directly or, for
 * CheckUserExists, launches a main-dispatcher coroutine that sends a UserExistAction to
 * EmailInputProcessor and maps the UserCheckResult back to a state.
 */
package viewmodel3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action2.UserExistCheck
import app.auth.state.PasswordState
import app.dto.UserExistBody
import app.search.result.UserCheckResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import intent.EmailInputIntent
import passwordrecovery.processor.EmailInputProcessor
import logging.Logger as Logger2

class EmailInputlViewModel @Inject constructor(
    private val dataPersonalDataInputlProcessor: EmailInputProcessor
) : ViewModel() {
    var validated = false
    val uiState: MutableLiveData<PasswordState> = MutableLiveData()
    private val userIntents: Channel<EmailInputIntent> = Channel(Channel.UNLIMITED)

    /**
     * Success gives OnUserExistSucces with the returned userExist flag, Idle gives Checking and
     * Empty gives Finished; any other result leaves the state unchanged.
     */
    private fun userExists(body: UserExistBody) {
        viewModelScope.launch(Dispatchers.Main) {
            val registerResult =
                dataPersonalDataInputlProcessor.process(UserExistCheck.UserExistAction(body))
            if (registerResult is UserCheckResult.UserExistence.Success)
            { setUiState(PasswordState.UserExistCheck.OnUserExistSucces(registerResult.userExist)) }
            else if (registerResult is UserCheckResult.UserExistence.Idle)
            { setUiState(PasswordState.UserExistCheck.Checking) }
            else if (registerResult is UserCheckResult.Empty) {
                setUiState(PasswordState.Finished)
            }
        }
    }



    /**
     * Intents of types other than the three checked are logged but change nothing.
     */
    fun processUserIntent(userIntent: EmailInputIntent) {


        Logger2.log("processUserIntent: $userIntent")
        if (userIntent is EmailInputIntent.Start)
            setUiState(PasswordState.Start)
        else if (userIntent is EmailInputIntent.CheckUserExists)
            userExists(userIntent.body)
            else if (userIntent is EmailInputIntent.NavigatePasswordCreation)
            setUiState(PasswordState.NavigatePasswordCreationState(userIntent.email))

    }

    /**
     * Logs the class name with the new state, then sets the value directly, so callers must be on
     * the main thread.
     */
    fun setUiState(state: PasswordState) {
        Logger2.log(EmailInputlViewModel::class.java.name + " setUiState: " + state)
        uiState.value = state
    }


}
