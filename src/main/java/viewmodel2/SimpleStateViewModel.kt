package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.help.state.LoadState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import ui.intent2.HomeIntent

/**
 * There is no processor here, so every state comes from handleIntent or setState.
 */
class SimpleStateViewModel @Inject constructor() : ViewModel() {

    // holds view state
    val state: MutableLiveData<LoadState> = MutableLiveData<LoadState>()

    // buffer for user interface actions
    private val intents = Channel<HomeIntent>()

    /**
     * Exposes the state as LiveData.
     */
    fun observeState(): LiveData<LoadState> {
        return state
    }

    /**
     * Updates the state.
     *
     * @param state
     */
    fun setState(state: LoadState) {
        this.state.postValue(state)
    }

    /**
     * Maps a user intent to the matching state.
     *
     * @param userIntent - a user event registered in app/view.
     */
    fun handleIntent(userIntent: HomeIntent) {

        // Cases are matched by equality, not by type. Any other intent leaves the state unchanged.
        when (userIntent) {

            HomeIntent.Start -> setState(LoadState.Ready)

            HomeIntent.Pause -> setState(LoadState.Cleared)

            HomeIntent.Stop -> setState(LoadState.Failed)

            else -> {
            }
        }
    }
}
