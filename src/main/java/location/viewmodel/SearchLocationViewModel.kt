/*
 * Publishes DeliveryState values by routing an Init intent into the reset flow inherited from
 * UnauthorizedUserViewModel. It supplies that flow's two hooks: resetCache asks the processor with
 * a Confirm action and returns its StatusResult, and clearCachedInfo posts EndState through
 * setState.
 */
package location.viewmodel

import address.intents.LocationUiIntent
import app.location.presentation.LocationPermissionProcessor
import app.result2.StatusResult
import app.state.location.DeliveryState
import app.unauthorized.user.UnauthorizedUserViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import screen.action.SimpleAction
import javax.inject.Inject

class SearchLocationViewModel @Inject constructor(private val searchLocationProcessor: LocationPermissionProcessor): ViewModel(),
    UnauthorizedUserViewModel<StatusResult> {

    val stateData = MutableLiveData<DeliveryState>()
    private val userIntentChannel = Channel<LocationUiIntent>()

    val state: LiveData<DeliveryState>
        get() = stateData

    /**
     * Returns the processor's result unchanged; no state is posted here.
     */
    override suspend fun UnauthorizedUserViewModel<StatusResult>.resetCache(): StatusResult {
        return searchLocationProcessor.process(SimpleAction.Confirm)
    }

    override fun UnauthorizedUserViewModel<StatusResult>.clearCachedInfo() {
        setState(DeliveryState.EndState)
    }

    /**
     * Only Init is matched; any other LocationUiIntent passes through with no effect.
     */
    fun handleIntent(userIntent: LocationUiIntent) {
        when(userIntent) {
            is LocationUiIntent.Init -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
        }
    }

    /**
     * postValue lets this be called off the main thread, and only the latest pending value reaches
     * observers.
     */
    fun setState(state: DeliveryState) {
        stateData.postValue(state)
    }

}
