/*
 * Drives a CPF data screen. handleIntent maps each CpfUiIntent either straight to a GeneralState
 * or to a processor call run on the IO dispatcher within viewModelScope, and that call's result
 * becomes a state. The UnauthorizedUserViewModel contract is met with member extension functions:
 * one hands a processor result back to its caller, the other only posts a state. All states go
 * through one MutableLiveData via postValue, so background coroutines can publish them.
 */
package location.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address.intents.CpfUiIntent
import app.location.presentation.CompleteMyDataProcessor
import app.result2.BooleanResult
import app.state.location.GeneralState
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import screen.action.ValidateCpfAction

class CompleteMyDataViewModel @Inject constructor(
    private val processor: CompleteMyDataProcessor
) : ViewModel(), UnauthorizedUserViewModel<BooleanResult> {

    private val state = MutableLiveData<GeneralState>()
    private val intents = Channel<CpfUiIntent>()

    /**
     * Suspends until the processor handles the Dismiss action and returns that result unchanged,
     * without posting any state.
     */
    override suspend fun UnauthorizedUserViewModel<BooleanResult>.resetCache(): BooleanResult {
        return processor.process(ValidateCpfAction.Dismiss)
    }

    override fun UnauthorizedUserViewModel<BooleanResult>.clearCachedInfo() {
        setState(GeneralState.OpenState)
    }

    fun getState(): LiveData<GeneralState> = getMutableState()

    fun getMutableState(): MutableLiveData<GeneralState> = state

    /**
     * Start, Retry, Cancel and Clear post fixed states with no processor call. Only Confirm and
     * the CPF validation intent reach the processor.
     */
    fun handleIntent(userIntent: CpfUiIntent) {
        when (userIntent) {
            is CpfUiIntent.Start -> setState(GeneralState.DismissedState)
            is CpfUiIntent.Retry -> {
                setState(GeneralState.RetryState)
            }
            is CpfUiIntent.Confirm -> resetAllCachedInfo()
            is CpfUiIntent.Cancel -> {
                setState(GeneralState.DoneState)
            }
            is CpfUiIntent.Clear -> setState(GeneralState.UserLoadedState)
            is CpfUiIntent.ValidateCpfInBrazilUiIntent -> {
                validateCpf(userIntent.cpf)
            }
        }
    }

    /**
     * No loading state is posted first. Only an Empty result posts ClosedState; any other result
     * changes nothing.
     */
    private fun resetAllCachedInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = processor.process(ValidateCpfAction.Reset)
            when (result) {
                is BooleanResult.Empty -> setState(GeneralState.ClosedState)
                else -> {}
            }
        }
    }

    /**
     * ProcessingState is posted before the launch, so observers see it at once. Success wraps
     * result.result in ResultState.Success, and Idle becomes PendingState. Any other outcome
     * leaves ProcessingState as the last value.
     */
    private fun validateCpf(cpf: String) {
        setState(GeneralState.ProcessingState)
        viewModelScope.launch(Dispatchers.IO) {
            val result = processor.process(ValidateCpfAction.ValidateCpfInBrazilAction(cpf))
            when (result) {
                is BooleanResult.BooleanOutcome.Success -> {
                    setState(GeneralState.ResultState.Success(result.result))
                }
                is BooleanResult.BooleanOutcome.Idle -> {
                    setState(GeneralState.ResultState.PendingState)
                }
                else -> {}
            }
        }
    }

    fun setState(state: GeneralState) = getMutableState().postValue(state)
}
