/*
 * Loads the contest list and publishes the outcome as ContestsState LiveData. handleIntent sends
 * SplashIntent.Init to loadContests, which posts Loading, then processes the action in a
 * main-dispatcher coroutine and maps the ContestList result to a state.
 */
package viewmodel2

import account.processor.ContestsProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.LogoutAction
import app.help.state.ContestsState
import app.state2.ContestList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import javax.inject.Inject
import ui.intent2.SplashIntent

/**
 * ViewModel that loads the contests list.
 */
class ContestsViewModel @Inject constructor(
    private val contestsProcessor: ContestsProcessor,
) : ViewModel() {

    val mutableState: MutableLiveData<ContestsState> = MutableLiveData()

    val state: LiveData<ContestsState>
        get() = mutableState

    private val intents: Channel<SplashIntent> = Channel()

    private fun loadContests() {
        // Loading is posted before the coroutine starts, so observers see it before the processor
        // call runs.
        setState(ContestsState.Loading)

        viewModelScope.launch(Dispatchers.Main) {

            val result: ContestList = contestsProcessor.process(LogoutAction.ConfirmLogoutAction)

            // An empty list maps to Idle, not to a Success with no contests.
            when (result) {

                is ContestList.ContestResult.ContestSuccess ->
                    setState(ContestsState.Outcome.Success(result.contests))

                is ContestList.ContestResult.ContestError ->
                    setState(ContestsState.Outcome.Error(result.errKey))

                is ContestList.ContestEmpty ->
                    setState(ContestsState.Idle)
            }
        }
    }

    /**
     * postValue delivers on the main thread; posts made before delivery collapse to the latest
     * one.
     */
    fun setState(state: ContestsState) =
        mutableState.postValue(state)


    fun handleIntent(userIntent: SplashIntent) =
        when (userIntent) {

            is SplashIntent.Init -> loadContests()
        }
}
