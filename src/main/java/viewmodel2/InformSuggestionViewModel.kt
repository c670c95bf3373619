/*
 * Handles the feedback screen: FeedbackUiIntent values become OptionSelectionState updates on
 * uiState, and the chosen option is kept in selectedOption. A suggestion is sent through
 * InformSuggestionProcessor on the IO dispatcher, and the Status it returns is turned into a
 * state. Back hands viewModelScope to resetUnauthorizedUserCachedInfo.
 */
package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.SuggestionAction
import app.help.state.OptionSelectionState
import app.state2.Status
import app.unauthorized.user.UnauthorizedUserViewModel
import account.processor.InformSuggestionProcessor
import ui.intent2.FeedbackOption
import ui.intent2.FeedbackUiIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class InformSuggestionViewModel @Inject constructor(
    private val informSuggestionProcessor: InformSuggestionProcessor
) : ViewModel(), UnauthorizedUserViewModel<Status> {
    val uiState: MutableLiveData<OptionSelectionState> = MutableLiveData<OptionSelectionState>()

    private val userIntentChannel = Channel<FeedbackUiIntent>()

    /**
     * Only selectOption changes it; sendSuggestion uses the option carried by its intent, not this
     * value.
     */
    var selectedOption: FeedbackOption = FeedbackOption.SUGGESTION_OPTION
        private set

    private fun selectOption(option: FeedbackOption) {
        selectedOption = option
        setUiState(OptionSelectionState.OptionSelected(selectedOption))
    }

    /**
     * Each call starts a separate coroutine, so two quick sends run at once and their states
     * arrive in the order the processor finishes.
     */
    private fun sendSuggestion(option: FeedbackOption, suggestion: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val action: SuggestionAction = SuggestionAction.SendErrorSuggestionAction(option,
                suggestion)

            // Offline and Unknown both lead to OptionDisabled, and Online leads to OptionReset.
            when (val result = informSuggestionProcessor.process(action)) {
                is Status.StatusError -> {
                    // An error without a status string only hides the loading (OptionEnabled).
                    // Only a non-empty status shows OptionError.
                    if (result.status.isNullOrEmpty()) {
                        setUiState(OptionSelectionState.OptionEnabled)
                    } else {
                        setUiState(OptionSelectionState.OptionError)
                    }
                }

                Status.Offline -> {
                    setUiState(OptionSelectionState.OptionDisabled)
                }

                Status.Unknown -> {
                    setUiState(OptionSelectionState.OptionDisabled)
                }

                Status.Online -> {
                    setUiState(OptionSelectionState.OptionReset)
                }
            }
        }
    }

    /**
     * Returns the processor's Status for DismissSuggestionAction unchanged.
     */
    override suspend fun UnauthorizedUserViewModel<Status>.resetCache(): Status {
        return informSuggestionProcessor.process(SuggestionAction.DismissSuggestionAction)
    }

    /**
     * Only hides the screen through OptionHidden; selectedOption keeps its value.
     */
    override fun UnauthorizedUserViewModel<Status>.clearCachedInfo() {
        setUiState(OptionSelectionState.OptionHidden)
    }

    fun handleUserIntent(userIntent: FeedbackUiIntent) {
        when (userIntent) {
            // Only shows OptionLoading; no request is made here.
            FeedbackUiIntent.Init -> {
                setUiState(OptionSelectionState.OptionLoading)
            }

            is FeedbackUiIntent.SelectOption -> {
                selectOption(userIntent.option)
            }

            is FeedbackUiIntent.SendSuggestion -> {
                sendSuggestion(userIntent.option, userIntent.suggestion)
            }

            is FeedbackUiIntent.Back -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
        }
    }

    // May be called from a background dispatcher, hence postValue
    fun setUiState(state: OptionSelectionState) {
        // With postValue, several states posted before the main thread runs collapse into the last
        // one, so an observer may miss a state in between, such as OptionSelected.
        uiState.postValue(state)
    }

    fun observeUiState(): LiveData<OptionSelectionState> = uiState
}
