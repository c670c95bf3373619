/*
 * Maps StatusIntent values one-to-one onto VerificationState values in a MutableLiveData, with no
 * processor or coroutine involved; observers read it through uiState or the read-only
 * observeUiState.
 */
package viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.state.VerificationState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import intent.StatusIntent

class StatusViewModel @Inject constructor() : ViewModel() {
    val uiState = MutableLiveData<VerificationState>()
    private val userIntents: Channel<StatusIntent> = Channel()


    /**
     * Only Verified and Pending are mapped; other intents leave the state as it is.
     */
    fun processUserIntent(userIntent: StatusIntent) {
        if (userIntent is StatusIntent.Verified)
            setUiState(VerificationState.Verified)
        else if (userIntent is StatusIntent.Pending)
            setUiState(VerificationState.Pending)
    }

    fun setUiState(state: VerificationState) {
        uiState.value = state
    }

    fun observeUiState(): LiveData<VerificationState> {
        return uiState
    }
}
