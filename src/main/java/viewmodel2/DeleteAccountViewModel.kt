package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.help.state.ArticleLoadState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import ui.intent2.ResetIntent

/**
DeleteAccountViewModel handles user input requests for the account deletion screen
 */
class DeleteAccountViewModel @Inject constructor(): ViewModel() {

    // handles View State data
    private val state = MutableLiveData<ArticleLoadState>()
    // user intents channel
    private val userIntents = Channel<ResetIntent>()

    // setter / getter for View State data
    fun getState() = state
    fun getStateLiveData(): LiveData<ArticleLoadState> = getState()
    /**
     * Init is the only intent handled here, and it shows ArticleLoading.
     */
    fun processIntent(intent: ResetIntent) {
        when (intent) {
            is ResetIntent.Init -> setState(ArticleLoadState.ArticleLoading)
        }
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun setState(newState: ArticleLoadState) { state.value = newState }
}
