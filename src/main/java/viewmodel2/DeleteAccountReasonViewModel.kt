/*
 * Maps SwitchUiIntent values one-to-one onto NavState values exposed as LiveData, with no
 * processor or coroutine work; Toggle is the only intent whose resulting state depends on its
 * payload.
 */
package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.help.state.NavState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import ui.intent2.SwitchUiIntent

class DeleteAccountReasonViewModel @Inject constructor() : ViewModel() {
    companion object {}

    enum class DeleteReason {
        ANOTHER_ACCOUNT,
        PRIVACY_CONCERNS,
        NOT_INTERESTED,
        BAD_EXPERIENCE,
        OTHER
    }

    // handles View State data
    private val state = MutableLiveData<NavState>()
    // user intents channel
    private val userIntents = Channel<SwitchUiIntent>()

    // setter / getter for View State data
    fun getState() = state
    fun getStateLiveData(): LiveData<NavState> = getState()
    fun processIntent(intent: SwitchUiIntent) {
        when (intent) {
            is SwitchUiIntent.Idle -> setState(NavState.Home)
            is SwitchUiIntent.Toggle -> setState(if (intent.enabled) NavState.Settings else NavState.Profile)
            is SwitchUiIntent.Reset -> setState(NavState.Orders)
            is SwitchUiIntent.Stop -> setState(NavState.Exit)
        }
    }

    /**
     * Main-thread write through value; each call replaces the previous state, so observers only
     * see the latest one.
     */
    fun setState(newState: NavState) { state.value = newState }
}
