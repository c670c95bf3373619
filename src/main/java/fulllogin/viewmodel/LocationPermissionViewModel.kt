/*
 * Maps navigation intents to ResultState. Back navigation posts Empty, while forward navigation
 * checks connectivity with the injected Context and posts Cancelled when connected or Done when
 * not.
 */
package fulllogin.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.intent.NavigationIntent
import app.login.state.ResultState
import connectivity.ConnectivityChecker
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class LocationPermissionViewModel @Inject constructor(
    private val context: Context
) : ViewModel() {

    val mutableState = MutableLiveData<ResultState>()
    private val userIntents = Channel<NavigationIntent>()
    val state: LiveData<ResultState>
        get() = mutableState

    fun processIntent(userIntent: NavigationIntent) {
        when (userIntent) {
            is NavigationIntent.BackNavigation -> postState(ResultState.Empty)
            is NavigationIntent.ForwardNavigation -> {
                // Connectivity is checked when the intent arrives, so the posted state reflects
                // that moment only.
                if (ConnectivityChecker.isConnected(context)) {
                    postState(ResultState.Cancelled)
                } else {
                    postState(ResultState.Done)
                }
            }
        }
    }

    fun postState(state: ResultState) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        mutableState.postValue(state)
    }

}
