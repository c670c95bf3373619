package viewmodel2

import account.processor.BiometricPromptProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.account.action.SettingsAction
import app.help.state.ConsentState
import app.state2.Toggle
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ui.intent2.BiometricUiIntent

class SettingsViewModel @Inject constructor(private val settingsProcessor: BiometricPromptProcessor) :
    ViewModel(), UnauthorizedUserViewModel<Toggle> {

    // holds view state based on communications with services
    val state: MutableLiveData<ConsentState> = MutableLiveData<ConsentState>()

    // buffer for user interface actions
    private val intents = Channel<BiometricUiIntent>()

    /**
     * Let interested parties observe the consent state.
     */
    fun observeState(): LiveData<ConsentState> {
        return state
    }

    /**
     * Updates the consent state.
     *
     * @param state - new state
     */
    fun setState(state: ConsentState) {
        this.state.postValue(state)
    }

    /**
     * Sends the action to the processor and posts the resulting state.
     *
     * @param request - settings action to take place in [BiometricPromptProcessor]
     */
    private fun sendToProcessor(request: SettingsAction) {

        // This runs in viewModelScope, so a pending processor call is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {

            // The call suspends until the processor returns, and the result type alone decides
            // which state is posted.
            val result = settingsProcessor.process(request)

            // Flag forwards its enabled value. Off maps to ConsentGranted. Any other Toggle posts
            // nothing and leaves the current state as it is.
            if (result is Toggle.Flag) {

                setState(ConsentState.ConsentChanged(result.isEnabled))

            } else if (result is Toggle.Off) {

                setState(ConsentState.ConsentGranted)
            }
        }
    }

    /**
     * Runs [SettingsAction.ApplySettingsAction] through the processor.
     */
    override suspend fun UnauthorizedUserViewModel<Toggle>.resetCache(): Toggle {

        // return suspending processor result
        return settingsProcessor.process(SettingsAction.ApplySettingsAction)
    }

    /**
     * Reinitialize the ui state.
     */
    override fun UnauthorizedUserViewModel<Toggle>.clearCachedInfo() {

        setState(ConsentState.ConsentPending)
    }

    /**
     * Handles a user intent from the settings screen.
     *
     * @param userIntent - enumerated user interaction action
     */
    fun handleIntent(userIntent: BiometricUiIntent) {

        // Refresh and Reset only post a state. Init and BiometricSetting go through the processor
        // asynchronously, so their state arrives later.
        when (userIntent) {

            is BiometricUiIntent.Refresh -> setState(ConsentState.ConsentGranted)

            is BiometricUiIntent.Reset -> setState(ConsentState.ConsentRevoked)

            is BiometricUiIntent.Init -> sendToProcessor(SettingsAction.ResetSettingsAction)

            is BiometricUiIntent.BiometricSetting -> sendToProcessor(
                SettingsAction.SaveBiometricSettingAction(
                    userIntent.useBiometric
                )
            )

            is BiometricUiIntent.Exit -> resetUnauthorizedUserCachedInfo(viewModelScope)

            else -> {
            }
        }
    }
}
