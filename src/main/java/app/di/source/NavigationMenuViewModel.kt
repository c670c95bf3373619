/*
 * Turns an Idle user intent into a background check by the navigation processor and publishes the
 * outcome as LiveData. handleUserIntent ignores every other intent. For Idle, loadSessionKey runs
 * the processor with an empty navigation event on the IO dispatcher. It posts Idle when the result
 * is the home screen and Ready otherwise.
 */
package app.di.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.simple.NavigationMenuProcessor
import app.navigation.route.Route
import app.state3.ResultState
import common.result.SealedResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import navigation.NavigationEvent

class NavigationMenuViewModel @Inject constructor(
    private val navigationMenuProcessor: NavigationMenuProcessor
) : ViewModel() {
    val stateLiveData: MutableLiveData<SealedResult> = MutableLiveData()

    private val intentChannel = Channel<ResultState>()

    private fun loadSessionKey() {
        viewModelScope.launch(Dispatchers.IO) {
            when (navigationMenuProcessor(NavigationEvent.Empty)) {
                is Route.Screen.HomeScreen -> postState(
                    SealedResult.Idle
                )
                else -> postState(SealedResult.Ready)
            }
        }
    }

    fun handleUserIntent(userIntent: ResultState) {
        when (userIntent) {
            is ResultState.Idle -> { loadSessionKey() }
            else -> { }
        }
    }

    fun postState(state: SealedResult) {
        // postValue is needed because states are posted from an IO thread. It hands the value to
        // the main thread, and rapid successive posts may deliver only the last one.
        stateLiveData.postValue(state)
    }

    val state: LiveData<SealedResult>
        get() = stateLiveData
}
