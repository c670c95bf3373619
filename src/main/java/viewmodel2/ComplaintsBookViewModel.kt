package viewmodel2

import account.processor.ComplaintsBookProcessor
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.SupportAction
import app.help.state.DataState
import connectivity.ConnectivityChecker
import app.state2.Verification
import app.unauthorized.user.UnauthorizedUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import javax.inject.Inject
import ui.intent2.ConnectionUiIntent

/**
 * Unlike CodeRevalidationViewModel, every processor result here ends in a posted state. Unknown
 * results become an error with no key.
 */
class ComplaintsBookViewModel @Inject constructor(
    private val complaintsBookProcessor: ComplaintsBookProcessor,
) : ViewModel(), UnauthorizedUserViewModel<Verification> {

    val mutableState: MutableLiveData<DataState> = MutableLiveData()

    val state: LiveData<DataState>
        get() = mutableState

    /** Currently unused */
    private val intents: Channel<ConnectionUiIntent> = Channel()

    /**
     * Loading results are wrapped in DataState.Result. Verified carries its value, and both error
     * branches post Result.Error.
     */
    private fun loadPrivacyPolicy() {
        viewModelScope.launch(Dispatchers.Main) {
            // Delegate processing to use-case executor (processor layer)
            when (val result: Verification = complaintsBookProcessor.process(SupportAction.OpenSupportChatAction)) {

                // Data has been resolved successfully
                is Verification.Code.Verified -> setState(
                    DataState.Result.Success(result.value)
                )

                // Known domain/data error with user-facing message key
                is Verification.Code.VerifyError -> setState(
                    DataState.Result.Error(result.errKey)
                )

                // Catch-all fallback for unknown or unhandled states
                else -> setState(
                    DataState.Result.Error()
                )
            }
        }
    }

    /**
     * Update results are wrapped in DataState.Pending. Resent maps to Dismissed, and any other
     * result maps to Failure.
     */
    private fun updatePrivacyPolicy() {
        viewModelScope.launch(Dispatchers.Main) {
            when (val result: Verification = complaintsBookProcessor.process(SupportAction.CloseSupportAction)) {

                // Update completed successfully
                is Verification.Resend.Resent ->
                    setState(DataState.Pending.Dismissed)

                // Known domain/data error with user-facing message key
                is Verification.Resend.ResendError ->
                    setState(DataState.Pending.Failure(result.errKey))

                // Catch-all fallback for unexpected states
                else -> setState(DataState.Pending.Failure())
            }
        }
    }

    /**
     * Returns the processor result as is, without posting a state.
     */
    override suspend fun UnauthorizedUserViewModel<Verification>.resetCache(): Verification =
        complaintsBookProcessor.process(SupportAction.ContactSupportAction)


    override fun UnauthorizedUserViewModel<Verification>.clearCachedInfo() {
        setState(DataState.Completed)
    }

    /**
     * Checks whether network connectivity is available.
     *
     * - If connected → sets state to DataState.Idle
     * - If no connection → sets state to DataState.Empty
     */
    fun checkLocationEnabled(context: Context) {
        // The check runs synchronously on the calling thread. Only the Boolean decides between
        // Idle and Empty.
        when (ConnectivityChecker.isConnected(context)) {
            true -> setState(DataState.Idle)
            false -> setState(DataState.Empty)
        }
    }

    /**
     * postValue may be called from any thread. Observers receive the value on the main thread, and
     * if several values are posted before it runs, only the last is delivered.
     */
    fun setState(
        state: DataState,
    ) =
        mutableState.postValue(state)

    /**
     * Intent router.
     *
     * Maps each UI intent to a state change or a processor call.
     */
    fun handleIntent(userIntent: ConnectionUiIntent) =
        when (userIntent) {

            // Connectivity check
            is ConnectionUiIntent.CheckInternetConnection ->
                checkLocationEnabled(userIntent.context)

            is ConnectionUiIntent.Open ->
                setState(DataState.Loading)

            // Loads the privacy policy data
            is ConnectionUiIntent.Dismiss ->
                loadPrivacyPolicy()

            // Retry resets UI into idle state
            is ConnectionUiIntent.Retry ->
                setState(DataState.Idle)

            // Cancel flow explicitly
            is ConnectionUiIntent.Close ->
                setState(DataState.Cancelled)

            // Begins privacy update process
            is ConnectionUiIntent.Begin ->
                updatePrivacyPolicy()

            // Refresh triggers reset of unauthorized user cached info
            is ConnectionUiIntent.Refresh ->
                this.resetUnauthorizedUserCachedInfo(viewModelScope)

        }
}
