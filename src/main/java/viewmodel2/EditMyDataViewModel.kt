/*
 * Loads the user's profile into a RegistrationState for the edit-data form and handles the other
 * MenuIntent cases as direct state changes. Close triggers getFullUser, which sets Verification
 * and then queries AccountProcessor on Dispatchers.Default, mapping the Result to
 * PopulateUserData, GeneralError or Submitted. Finish passes this object and viewModelScope to the
 * UnauthorizedUserViewModel reset flow. There resetCache cancels through the processor and
 * clearCachedInfo emits Review.
 */
package viewmodel2

import account.processor.AccountProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.AccountAction
import app.help.state.RegistrationState
import app.state2.Result
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ui.intent2.MenuIntent

class EditMyDataViewModel @Inject constructor(
    private val accountProcessor: AccountProcessor
): ViewModel(), UnauthorizedUserViewModel<Result> {

    // handles View State data
    private val state = MutableLiveData<RegistrationState>()
    // user intents channel
    private val userIntents = Channel<MenuIntent>()

    private fun getFullUser() {
        // Set before the launch so the loading state is queued first. Because setState posts, a
        // fast result can replace Verification before observers ever see it.
        setState(RegistrationState.Verification)
        viewModelScope.launch(Dispatchers.Default) {
            val user = accountProcessor.getFullUser()
            when (user) {
                is Result.UserStatus.UserSuccess -> {
                    // Null text fields become empty strings and a null isAdult becomes false, so
                    // the form gets non-null values. An empty or null documentType falls back to a
                    // fixed default label, and birthDate is passed as is.
                    setState(RegistrationState.PopulateUserData(
                        firstName = user.user.firstName ?: "",
                        lastName = user.user.lastName ?: "",
                        email = user.user.email ?: "",
                        documentType = if (user.user.documentType.isNullOrEmpty()) "TI - Tarjeta de identidad" else user.user.documentType!!,
                        documentNumber = user.user.document ?: "",
                        phoneNumber = user.user.phone ?: "",
                        isAdult = user.user.isAdult ?: false,
                        birthDate = user.user.birthDate
                    ))
                }
                is Result.UserStatus.UserError -> {
                    showError(user.errorCode)
                }
                is Result.Idle -> setState(RegistrationState.Submitted)
                else -> Unit
            }
        }
    }

    /**
     * Wraps the processor's errorCode, possibly null, in GeneralError without changing it.
     */
    private fun showError(errorCode: String?) = setState(RegistrationState.GeneralError(errorCode))

    override suspend fun UnauthorizedUserViewModel<Result>.resetCache(): Result {
        return accountProcessor.handleAction(AccountAction.CancelAccountAction)
    }

    override fun UnauthorizedUserViewModel<Result>.clearCachedInfo() {
        setState(RegistrationState.Review)
    }

    fun launchProcessor(viewModel: UnauthorizedUserViewModel<Result>, scope: CoroutineScope) {
        // The call on viewModel uses the interface's own implementation, bounded by the given
        // scope.
        viewModel.resetUnauthorizedUserCachedInfo(
            scope
        )
    }

    // setter / getter for View State data
    fun getState() = state
    fun getStateLiveData(): LiveData<RegistrationState> = getState()
    fun processIntent(intent: MenuIntent) {
        when (intent) {
            is MenuIntent.Open -> setState(RegistrationState.Welcome)
            is MenuIntent.Close -> getFullUser()
            is MenuIntent.Start -> setState(RegistrationState.Finished)
            is MenuIntent.Pause -> setState(RegistrationState.Started)
            is MenuIntent.Finish -> launchProcessor(this, viewModelScope)
        }
    }

    /**
     * postValue is needed because getFullUser calls this from Dispatchers.Default. A value still
     * pending on the main thread is overwritten by a later post.
     */
    fun setState(newState: RegistrationState) { state.postValue(newState) }
}
