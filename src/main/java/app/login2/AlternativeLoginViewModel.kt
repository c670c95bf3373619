/*
 * Turns screen intents into login states for observers. processUserIntent either posts a state at
 * once or turns the intent into a ScreenAction. dispatchAnimationAction hands that action to the
 * injected AnimationProcessor on an IO coroutine and maps the returned result to a state. Every
 * state change goes through setUiState, which logs and posts to stateLiveData, exposed read-only
 * as state. Because postValue delivers on the main thread and keeps only the latest pending value,
 * two posts made before delivery reach observers as one. lastText carries the environment tag from
 * updateText to the BackResult branch.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action3.ScreenAction
import app.address2.ActiveResult
import app.address2.LoginResult
import app.dto.UserExistBody
import app.factory.multi.WelcomeCardState
import app.fulllogin.codevalidation.AnimationProcessor
import app.intent.UiIntent
import app.login.state.LoginState
import logging.Logger as Logger2
import device.link.LinkDevice
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * All asynchronous work goes through animationProcessor: processAction for screen actions and
 * saveFirebaseToken for device links.
 */
class AlternativeLoginViewModel @Inject constructor(
    private val animationProcessor: AnimationProcessor,
) : ViewModel() {

    /**
     * Holds the current screen state. Within this class it is written only through setUiState and
     * read by computeNextState; its value lags any post not yet delivered.
     */
    val stateLiveData = MutableLiveData<LoginState>()
    val _eventLiveData = MutableLiveData<WelcomeCardState>()
    /**
     * Records the email of the latest credential or biometric login intent. It is written with
     * value, so those branches of processUserIntent need the main thread.
     */
    private val inputLiveData = MutableLiveData<String>()

    /**
     * Set by updateText and echoed back in SetCurrentEnvironmentTagSuccess when the processor
     * answers with BackResult.
     */
    var lastText = ""
        private set

    /**
     * Assigned on the IO dispatcher when a BiometricEnabledResult arrives, taking its
     * biometricEnabled flag.
     */
    var isAnimating: Boolean = false
    /**
     * Consulted by computeNextState only when the posted state is Failure.Expired, BadRequest or
     * Forbidden. This class never assigns it, so it stays Initial unless set from outside.
     */
    var currentState: LoginState = LoginState.Initial

    val state: LiveData<LoginState> get() = stateLiveData

    /**
     * Used only for ClickOnCreateAccountDialogUiIntent. Three states are remapped and every other
     * input collapses to Initial; for example, Retry gives Initial.
     */
    private fun normalizeState(state: LoginState) = when (state) {
        is LoginState.Dismiss -> LoginState.Next
        is LoginState.HideProgress -> LoginState.Resend
        is LoginState.ShowProgress -> LoginState.Close
        else -> LoginState.Initial
    }

    /**
     * Rebuilds the UiIntent behind an action so NoInternetConnectionState can carry it. Five
     * action types round-trip, and any other action, or null, yields null. For example,
     * SendLoadingCredentialsAction(email, password, true) becomes LoginAccountUiIntent(email,
     * password), dropping the third argument.
     */
    private fun mapActionToIntent(action: ScreenAction?): UiIntent? {
        return when (action) {
            is ScreenAction.CredentialsAction.SendLoadingCredentialsAction ->
                UiIntent.LoginUiIntent.LoginAccountUiIntent(action.email, action.password)

            is ScreenAction.CredentialsAction.SendBiometricCredentialsAction ->
                UiIntent.LoginUiIntent.BiometricLoginAccountUiIntent(action.email)

            is ScreenAction.UserExistAction ->
                UiIntent.UserExistUiIntent(action.userExistData.email)

            is ScreenAction.CheckMatchingDniAction ->
                UiIntent.DniUiIntent.CheckMatchingDniUiIntent(action.documentType, action.document, action.lastName)

            is ScreenAction.ValidateCpfInBrazilAction ->
                UiIntent.ValidateCpfInBrazilUiIntent(action.cpf, action.documentType)

            else -> null
        }
    }

    /**
     * Picks the state posted for ShowHomeUiIntent from the LiveData's current value, and a null
     * value falls to Loading. Only the three Failure kinds also look at currentState. For example,
     * Failure.Expired with currentState Dismiss gives Back, while Failure.Expired with
     * currentState Initial gives Loading.
     */
    private fun computeNextState(): LoginState =
        when (val state = stateLiveData.value) {
            is LoginState.ShowProgress -> LoginState.Loading
            is LoginState.HideProgress -> LoginState.Reset
            is LoginState.Dismiss -> LoginState.Confirm
            is LoginState.Retry -> LoginState.Clear
            is LoginState.Failure.Expired,
            is LoginState.Failure.BadRequest,
            is LoginState.Failure.Forbidden -> when (currentState) {
                LoginState.HideProgress -> LoginState.Reset
                LoginState.Dismiss -> LoginState.Back
                else -> LoginState.Loading
            }

            else -> LoginState.Loading
        }

    /**
     * Runs in GlobalScope on the IO dispatcher, so clearing this ViewModel does not cancel the
     * save, and no state is posted for it.
     */
    private fun sendFirebaseToken(linkDevice: LinkDevice) {
        GlobalScope.launch(Dispatchers.IO) {
            animationProcessor.saveFirebaseToken(linkDevice)
        }
    }

    /**
     * Stores the tag before dispatching, so the BackResult branch can report it even though the
     * processor's result does not carry it.
     */
    private fun updateText(text: String) {
        this.lastText = text
        dispatchAnimationAction(ScreenAction.SetCurrentEnvironmentTagUiIntent(text))
    }

    /**
     * Logs the action's class name, then launches on viewModelScope, so clearing the ViewModel
     * cancels pending work. The processor call runs on the IO dispatcher, which is why every
     * branch posts through setUiState rather than assigning the value directly.
     */
    private fun dispatchAnimationAction(animationUiAction: ScreenAction) {
        Logger2.logger.log("Workflow - animationUiAction ${animationUiAction.javaClass.simpleName}")
        viewModelScope.launch(Dispatchers.IO) {
            // Branches are tested top to bottom, and the first match wins, so ActiveResult is
            // reached only by results matching no earlier LoginResult branch. Several results
            // share a state; for example, TokenActionError and TokenActionDone both post
            // Failure.Conflict. Any unmatched result posts Initial.
            when (val result = animationProcessor.processAction(animationUiAction)) {
                is LoginResult.NotFound -> setUiState(LoginState.Reset)
                is LoginResult.Unauthorized -> setUiState(LoginState.Skip)
                is LoginResult.Skipped -> setUiState(LoginState.Back)
                is LoginResult.Refreshing -> setUiState(LoginState.Validate)
                is LoginResult.Idle -> setUiState(LoginState.Refresh)
                is LoginResult.Completed -> setUiState(LoginState.Loading)
                is LoginResult.Loading -> setUiState(LoginState.Submit)
                is LoginResult.NoInternetResult -> setUiState(
                    LoginState.NoInternetConnectionState(mapActionToIntent(result.action))
                )

                is LoginResult.Cancelled -> setUiState(LoginState.Refresh)
                is LoginResult.Dismissed -> setUiState(LoginState.Cancel)
                is LoginResult.TokenResult.TokenActionResult.TokenActionRetry -> setUiState(LoginState.Failure.Unauthorized)
                is LoginResult.TokenResult.TokenActionResult.TokenActionSkip -> setUiState(LoginState.Failure.ServerDown)
                is LoginResult.TokenResult.TokenActionResult.TokenActionError -> setUiState(LoginState.Failure.Conflict)
                is LoginResult.TokenResult.TokenActionResult.TokenActionNone -> setUiState(LoginState.Failure.BadRequest)
                is LoginResult.TokenResult.TokenActionResult.TokenActionOpen -> setUiState(LoginState.Failure.Expired)
                is LoginResult.TokenResult.TokenActionResult.TokenActionDone -> setUiState(LoginState.Failure.Conflict)
                is LoginResult.TokenResult.TokenActionResult.TokenActionWait -> setUiState(LoginState.Failure.Forbidden)
                is LoginResult.TokenResult.TokenActionResult.TokenActionCancel -> setUiState(LoginState.Failure.NotFound)
                is LoginResult.TokenResult.TokenActionResult.TokenActionClose -> setUiState(LoginState.Failure.Locked)
                is LoginResult.LocaleResult.LocaleSuccess -> setUiState(LoginState.GetLocaleLocalSuccess(result.locale))
                is LoginResult.LocaleResult.LocaleUnchanged -> setUiState(LoginState.Idle)
                is LoginResult.ConfirmResult.ConfirmAccepted -> setUiState(LoginState.Pause)
                is LoginResult.ConfirmResult.ConfirmRejected -> setUiState(LoginState.Exit)
                is LoginResult.EnvironmentTagResult -> setUiState(
                    LoginState.GetCurrentEnvironmentTag(
                        result.environmentTag
                    )
                )

                is LoginResult.BackResult -> setUiState(LoginState.SetCurrentEnvironmentTagSuccess(lastText))
                is LoginResult.ProfileResult.ProfileEmpty -> setUiState(LoginState.Environment.Loaded)
                is LoginResult.ProfileResult.ProfileMissing -> setUiState(LoginState.Environment.Default)
                is LoginResult.AddressResult -> setUiState(LoginState.GetAddressLocalStringSuccess(result.address))
                is LoginResult.BiometricResult.BiometricPromptResult -> setUiState(
                    LoginState.GetBiometricPromptNeeded(
                        result.biometricPromptNeeded
                    )
                )

                is LoginResult.BiometricResult.BiometricEnabledResult -> {
                    // The flag is kept on the ViewModel as well as being sent inside the posted
                    // GetBiometricSetup state.
                    isAnimating = result.biometricEnabled
                    setUiState(LoginState.GetBiometricSetup(result.biometricEnabled))
                }

                is LoginResult.UserExistResult.UserExistUnknown -> setUiState(LoginState.Empty)
                is LoginResult.UserExistResult.UserExistSuccess -> setUiState(LoginState.OnUserExistSuccess(result.userExist))
                is LoginResult.UserResult.UserSuccess -> setUiState(LoginState.OnSavedUserRetrieved(result.user))
                is ActiveResult -> setUiState(LoginState.Resume)
                else -> setUiState(LoginState.Initial)
            }
        }
    }

    /**
     * Entry point for the view. Most intents become a ScreenAction for dispatchAnimationAction.
     * SendFirebaseNotificationTokenUiIntent goes to sendFirebaseToken,
     * SetCurrentEnvironmentTagUiIntent goes through updateText, and the rest post a state at once
     * with no processor call. Unlisted intents post Initial.
     */
    fun processUserIntent(intent: UiIntent) {
        Logger2.logger.log("Workflow - processUserIntent ${intent.javaClass.simpleName}")
        when (intent) {
            is UiIntent.OnStartUiIntent -> dispatchAnimationAction(ScreenAction.RetryAction)
            is UiIntent.ClickAcceptUiIntent -> dispatchAnimationAction(ScreenAction.ContinueAction)
            is UiIntent.ClickNextUiIntent -> dispatchAnimationAction(ScreenAction.SkipAction)
            is UiIntent.ClickMenuUiIntent -> dispatchAnimationAction(ScreenAction.ClearAction)
            is UiIntent.ClickLogoutUiIntent -> dispatchAnimationAction(ScreenAction.CloseAction)
            is UiIntent.UserExistUiIntent -> dispatchAnimationAction(
                ScreenAction.UserExistAction(
                    UserExistBody(intent.email)
                )
            )

            is UiIntent.LoginUiIntent.LoginAccountUiIntent -> {
                // Uses value rather than postValue, so this call must come from the main thread.
                // The email is recorded before the state is posted and the action is dispatched.
                inputLiveData.value = intent.email
                // Posted at once, before the processor answers. The result's own state follows
                // from the IO coroutine, and if both are still pending, observers get only the
                // later one.
                setUiState(LoginState.Failure.Unauthorized)
                // The third argument is always true here, while the biometric branch below sends
                // only the email.
                dispatchAnimationAction(
                    ScreenAction.CredentialsAction.SendLoadingCredentialsAction(intent.email, intent.password, true)
                )
            }

            is UiIntent.LoginUiIntent.BiometricLoginAccountUiIntent -> {
                inputLiveData.value = intent.email
                setUiState(LoginState.Failure.Unauthorized)
                dispatchAnimationAction(
                    ScreenAction.CredentialsAction.SendBiometricCredentialsAction(intent.email)
                )
            }

            is UiIntent.ShowSplashUiIntent -> dispatchAnimationAction(ScreenAction.ResetAction)
            is UiIntent.DeleteAddressLocalUiIntent -> dispatchAnimationAction(
                ScreenAction.DeleteAddressLocalAction(
                    intent.resultNeeded
                )
            )

            is UiIntent.SetCurrentEnvironmentTagUiIntent -> updateText(intent.environmentTag)
            is UiIntent.SendFirebaseNotificationTokenUiIntent -> sendFirebaseToken(
                intent.linkDevice
            )

            is UiIntent.BiometricSettingUiIntent -> dispatchAnimationAction(
                ScreenAction.SaveBiometricSettingAction(intent.useBiometric)
            )

            is UiIntent.ClickTermsUiIntent -> dispatchAnimationAction(ScreenAction.ExitAction)
            is UiIntent.ShowHomeUiIntent -> setUiState(computeNextState())
            is UiIntent.ClickHelpUiIntent -> setUiState(LoginState.Back)
            is UiIntent.ClickBackUiIntent -> setUiState(LoginState.Refresh)
            is UiIntent.ClickContinueUiIntent -> setUiState(LoginState.Submit)
            is UiIntent.ClickCancelUiIntent -> setUiState(LoginState.Validate)
            is UiIntent.ClickCloseUiIntent -> setUiState(LoginState.Clear)
            is UiIntent.ClickEditUiIntent -> setUiState(LoginState.Reset)
            is UiIntent.ClickSaveUiIntent -> setUiState(LoginState.Back)
            is UiIntent.ClickRetryUiIntent -> setUiState(LoginState.Completed)
            is UiIntent.ClickOnCreateAccountDialogUiIntent -> setUiState(normalizeState(intent.animationUiState))
            is UiIntent.LoginUiIntent.ClickRegisterUiIntent -> setUiState(LoginState.Failure.Unknown)
            is UiIntent.LoginUiIntent.ClickForgotPasswordUiIntent -> setUiState(LoginState.Failure.Offline)
            is UiIntent.ShowWelcomeUiIntent -> setUiState(LoginState.Cancel)
            else -> setUiState(LoginState.Initial)
        }
    }

    /**
     * Public, so code outside this class can post states too. postValue works from any thread and
     * delivers on the main thread.
     */
    fun setUiState(state: LoginState) {
        Logger2.logger.log("Workflow - setUiState ${state.javaClass.simpleName}")
        stateLiveData.postValue(state)
    }
}
