/*
 * Drives the FAQ screen's QueryFrequentQuestionsState from HelpUiIntent values, exposed as
 * LiveData. Init, QueryFrequentQuestions and Back set a state directly, with
 * QueryFrequentQuestions carrying the intent's faq payload. Refresh hands this object and
 * viewModelScope to the UnauthorizedUserViewModel reset flow, typed on Lifecycle. There resetCache
 * runs AcceptTermsAction through ResetAllCachedInfoProcessor and clearCachedInfo emits QueryError.
 */
package viewmodel2

import account.processor.ResetAllCachedInfoProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.TermsAction
import app.help.state.QueryFrequentQuestionsState
import app.state2.Lifecycle
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import ui.intent2.HelpUiIntent

class FrequentQuestionsViewModel @Inject constructor(
    private val frequentQuestionsProcessor: ResetAllCachedInfoProcessor,
): ViewModel(), UnauthorizedUserViewModel<Lifecycle> {

    // handles View State data
    private val state = MutableLiveData<QueryFrequentQuestionsState>()
    // user intents channel
    private val userIntents = Channel<HelpUiIntent>()

    /**
     * Returns the processor's Lifecycle result for AcceptTermsAction unchanged; no state is set
     * here.
     */
    override suspend fun UnauthorizedUserViewModel<Lifecycle>.resetCache(): Lifecycle {
        return frequentQuestionsProcessor.process(TermsAction.AcceptTermsAction)
    }

    override fun UnauthorizedUserViewModel<Lifecycle>.clearCachedInfo() {
        setState(QueryFrequentQuestionsState.QueryError)
    }

    fun launchProcessor(viewModel: UnauthorizedUserViewModel<Lifecycle>, scope: CoroutineScope) {
        // The call on viewModel uses the interface's own reset, bounded by the given scope.
        viewModel.resetUnauthorizedUserCachedInfo(
            scope
        )
    }

    // setter / getter for View State data
    fun getState() = state
    fun getStateLiveData(): LiveData<QueryFrequentQuestionsState> = getState()
    fun processIntent(intent: HelpUiIntent) {
        when (intent) {
            is HelpUiIntent.Init -> setState(QueryFrequentQuestionsState.QueryLoading)
            is HelpUiIntent.QueryFrequentQuestions -> setState(QueryFrequentQuestionsState.QuerySuccess(intent.faq))
            is HelpUiIntent.Back -> setState(QueryFrequentQuestionsState.QueryEmpty)
            is HelpUiIntent.Refresh -> launchProcessor(this, viewModelScope)
        }
    }

    /**
     * Writes value directly, so callers must be on the main thread.
     */
    fun setState(newState: QueryFrequentQuestionsState) { state.value = newState }
}
