package viewmodel2

import account.processor.CodeRevalidationProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.PasswordAction
import app.help.state.LoginState
import app.login.UserCredentials
import app.state2.Auth
import app.unauthorized.user.UnauthorizedUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import javax.inject.Inject
import ui.intent2.AccountUiIntent

/**
 * ViewModel for coordinating code revalidation UI flows.
 *
 * This ViewModel handles:
 * - requesting an email validation code
 * - changing the password with the given credentials
 * - logging out
 * - mapping error keys to LoginState values
 *
 * It uses:
 * - an Intent → State flow similar to MVI
 * - CodeRevalidationProcessor as the execution layer for processing logic
 */
class CodeRevalidationViewModel @Inject constructor(
    private val codeValidationProcessor: CodeRevalidationProcessor,
) : ViewModel(), UnauthorizedUserViewModel<Auth> {

    // ----------------------------------------------------
    // STATE (OUTPUT STREAM)
    // ----------------------------------------------------
    // UI observes this LiveData to reactively respond to state changes.
    // Updated via setState(...).
    val mutableState: MutableLiveData<LoginState> = MutableLiveData()
    /**
     * Read-only view of mutableState for observers; all writes go through setState.
     */
    val state: LiveData<LoginState>
        get() = mutableState

    // ----------------------------------------------------
    // INTENT CHANNEL
    // ----------------------------------------------------
    // Currently unused.
    private val intents: Channel<AccountUiIntent> = Channel()

    // ----------------------------------------------------
    // ACTION HANDLERS (DOMAIN LOGIC DISPATCHER)
    // ----------------------------------------------------
    /**
     * Sends the password change action and maps its result to a state.
     */
    private fun changePassword(userCredentials: UserCredentials) {
        // LoggedOut is posted before the call so the UI can react while process suspends. Any
        // result not matched below leaves this state in place.
        setState(LoginState.LoggedOut)

        // Tied to viewModelScope, so the call is cancelled and its result dropped once the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main) {

            val result =
                codeValidationProcessor.process(PasswordAction.ChangePasswordAction(userCredentials))

            // LoggedOut maps to Locked and Expired to Verified. Blocked and Error both go through
            // showError, so they share one error mapping.
            when (result) {
                is Auth.Login.LoggedOut -> setState(LoginState.Locked)
                is Auth.Login.LoginBlocked -> showError(result.errKey)
                is Auth.Login.LoginError -> showError(result.errKey)

                is Auth.Expired -> setState(LoginState.Verified)
                else -> {} // other results leave the state unchanged
            }
        }
    }

    /**
     * Centralized error mapping logic.
     * Translates error keys (errKey) into UI LoginState representations.
     */
    private fun showError(errKey: String?) {
        // Exact string match. A null or unlisted key falls to GeneralErrorState, which keeps the
        // raw key (possibly null). Only the "Wrong Credentials" key is passed on inside its state.
        when (errKey) {
            "err_key_login_exceeded_max_attempts" -> setState(LoginState.Submitted)
            "err_key_register_timed_out_code" -> setState(LoginState.Submitting)
            "U004" -> setState(LoginState.Cancelled)
            "Wrong Credentials" -> setState(LoginState.WrongCredentialsError(errKey))

            else -> {
                // fallback for unknown or missing error keys
                setState(LoginState.GeneralErrorState(errKey))
            }
        }
    }

    /**
     * Sends the logout action, then sets the timeout state.
     */
    private fun logOut() {
        // No state is posted before the call. Timeout appears only once process returns, and not
        // at all if it throws.
        viewModelScope.launch(Dispatchers.Main) {

            // No payload required: pure execution trigger
            codeValidationProcessor.process(PasswordAction.ResetPasswordAction)
            // The processor result is ignored, so Timeout is posted whatever the reset returned.
            setState(LoginState.Timeout)
        }
    }

    /**
     * Requests a validation code for the given email.
     */
    private fun requestValidationCode(email: String) {
        // Same pattern as changePassword: LoggedOut shows while the request suspends and stays if
        // the result is not matched below.
        setState(LoginState.LoggedOut)

        viewModelScope.launch(Dispatchers.Main) {

            val result: Auth =
                codeValidationProcessor.process(PasswordAction.RequestEmailValidationCodeAction(email))

            // Refreshing maps to Blocked, RefreshError carries its errKey into
            // RequestValidationError, and Expired maps to Verified.
            when (result) {
                is Auth.Refresh.Refreshing -> setState(LoginState.Blocked)

                is Auth.Refresh.RefreshError ->
                    setState(LoginState.RequestValidationError(result.errKey))

                is Auth.Expired -> setState(LoginState.Verified)

                else -> {}
            }
        }
    }

    // ----------------------------------------------------
    // STATE MUTATION
    // ----------------------------------------------------
    /**
     * Posts a new state to the UI.
     */
    fun setState(state: LoginState) = mutableState.postValue(state)

    // ----------------------------------------------------
    // UNAUTHORIZED USER RESET HANDLERS
    // ----------------------------------------------------
    override fun UnauthorizedUserViewModel<Auth>.clearCachedInfo() =
        setState(LoginState.Expired)

    /**
     * Returns the processor result unmapped. No state is posted here.
     */
    override suspend fun UnauthorizedUserViewModel<Auth>.resetCache(): Auth =
        codeValidationProcessor.process(PasswordAction.ConfirmPasswordAction)

    // ----------------------------------------------------
    // INTENT DISPATCH (UI → LOGIC ENTRY POINT)
    // ----------------------------------------------------
    /**
     * Central entry point for all UI-driven events.
     */
    fun handleIntent(userIntent: AccountUiIntent) = when (userIntent) {

        is AccountUiIntent.RequestValidationCode ->
            requestValidationCode(userIntent.email)

        is AccountUiIntent.ChangePassword ->
            changePassword(userIntent.userModel)

        is AccountUiIntent.Initial ->
            setState(LoginState.Unverified)

        is AccountUiIntent.Back ->
            logOut()

        is AccountUiIntent.Exit ->
            this.resetUnauthorizedUserCachedInfo(viewModelScope)

    }
}
