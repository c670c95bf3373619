/*
 * Turns UI intents into login-screen states and publishes them through stateLiveData. An intent
 * either maps straight to a LoginState through emitUiState, or becomes a ScreenAction.
 * processAnimationAction sends that action to AnimationProcessor in a main-thread coroutine and
 * maps the returned LoginResult to a state. A separate `state` field holds a remembered state set
 * from outside, and resolveNextUiState reads it together with the last emitted state. Side
 * channels carry the FAQ contact phone, the last login e-mail, the chosen document type, and a
 * loading flag that a five-second timer checks before it shows the splash state.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action3.ScreenAction
import app.address2.ActiveResult
import app.address2.LoginResult
import app.address2.LoginResult.TokenResult.TokenActionResult
import app.address2.ReadyResult
import app.dto.UserExistBody
import app.factory.multi.WelcomeCardState
import app.fulllogin.codevalidation.AnimationProcessor
import app.intent.UiIntent
import app.login.state.LoginState
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import device.link.LinkDevice
import faq.FaqPolicyTermsResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger as Logger2

/**
 * Every suspending call goes through the single injected AnimationProcessor, and every result
 * comes back as a LoginResult that this class turns into a LoginState or a side-channel value.
 */
class AnimationViewModel @Inject constructor(
    private val animationProcessor: AnimationProcessor,
) : ViewModel() {

    /**
     * Starts as an empty string and is written only by fetchFaqPolicyTerms; outside code reads it
     * through the read-only faqPhone.
     */
    private val faqPhoneData = MutableLiveData("")
    val faqPhone: LiveData<String> = faqPhoneData

    /**
     * Public and writable from outside; isLoadingActive returns this flag, not loadingActive.
     */
    var metadataSent: Boolean = false

    /**
     * Kept apart from stateLiveData: emitUiState never writes it. Only setLastState and
     * setState(newState) change it, and resolveNextUiState and lastState read it.
     */
    var state: LoginState = LoginState.Initial

    /**
     * emitUiState assigns value directly, and LiveData rejects that off the main thread, so every
     * coroutine here that emits runs on Dispatchers.Main.
     */
    val stateLiveData = MutableLiveData<LoginState>()
    val contentLiveData = MutableLiveData<WelcomeCardState>()
    /**
     * Despite its name it holds the e-mail from LoginAccountUiIntent, and email exposes it.
     */
    val phoneLiveData = MutableLiveData<String>()

    /**
     * Remembered so that a later LoginResult.BackResult, which carries no data, can report the
     * tag; it stays "" until selectDocumentType runs.
     */
    var documentType = ""
        private set

    var firebaseTokenSent = false

    /**
     * Starts true and only markLoadingDismissed changes it, so once it is false nothing in this
     * class sets it back.
     */
    var loadingActive = true
        private set

    /**
     * GlobalScope ties the save to the whole process rather than to this view model, so clearing
     * the view model does not cancel it; no state is emitted from the result.
     */
    private fun sendFirebaseToken(linkDevice: LinkDevice) {
        GlobalScope.launch(Dispatchers.Main) {
            animationProcessor.saveFirebaseToken(linkDevice)
        }
    }

    /**
     * The field is stored before the action is sent, so a BackResult that comes back for this
     * action already sees the new tag.
     */
    private fun selectDocumentType(documentType: String) {
        this.documentType = documentType
        processAnimationAction(ScreenAction.SetCurrentEnvironmentTagUiIntent(documentType))
    }

    /**
     * Example: LoadDataUiIntent at 0 s and RefreshUiIntent at 3 s leave loadingActive false at 5
     * s, so nothing is emitted. Without the RefreshUiIntent, Splash is emitted. Each
     * LoadDataUiIntent starts its own timer, and viewModelScope cancels pending timers when the
     * view model is cleared.
     */
    private fun startLoadingDismissTimer() {
        viewModelScope.launch(Dispatchers.Main) {
            delay(5000)
            if (loadingActive) {
                emitUiState(LoginState.Splash)
            }
        }
    }

    /**
     * The log line runs at once, while the result arrives later. Each call launches its own
     * coroutine, so when several actions overlap, the one that finishes last decides
     * stateLiveData. Results that no branch matches fall through to LoginState.Initial.
     */
    private fun processAnimationAction(action: ScreenAction) {
        Logger2.logger.log("Workflow - animationUiAction ${action.javaClass.simpleName}")
        viewModelScope.launch(Dispatchers.Main) {
            val result = animationProcessor.processAction(action)
            when (result) {
                // The result-to-state pairs do not follow matching names; Loading yields Submit
                // and Completed yields Loading. Screens reacting to these states depend on this
                // exact pairing.
                LoginResult.Loading -> emitUiState(LoginState.Submit)
                LoginResult.Idle -> emitUiState(LoginState.Refresh)
                LoginResult.Completed -> emitUiState(LoginState.Loading)
                LoginResult.Cancelled -> emitUiState(LoginState.Refresh)
                LoginResult.Dismissed -> emitUiState(LoginState.Cancel)
                LoginResult.NotFound -> emitUiState(LoginState.Reset)
                LoginResult.Refreshing -> emitUiState(LoginState.Validate)
                LoginResult.Skipped -> emitUiState(LoginState.Back)
                LoginResult.Unauthorized -> emitUiState(LoginState.Skip)
                is LoginResult.AddressResult -> emitUiState(LoginState.GetAddressLocalStringSuccess(result.address))
                is LoginResult.BiometricResult.BiometricPromptResult -> emitUiState(LoginState.GetBiometricPromptNeeded(result.biometricPromptNeeded))
                is TokenActionResult.TokenActionError -> emitUiState(LoginState.Failure.Conflict)
                is TokenActionResult.TokenActionDone -> emitUiState(LoginState.Failure.Conflict)
                is TokenActionResult.TokenActionRetry -> emitUiState(LoginState.Failure.Unauthorized)
                is TokenActionResult.TokenActionNone -> emitUiState(LoginState.Failure.BadRequest)
                is TokenActionResult.TokenActionStart -> emitUiState(LoginState.Failure.Maintenance)
                is TokenActionResult.TokenActionOpen -> emitUiState(LoginState.Failure.Expired)
                is TokenActionResult.TokenActionClose -> emitUiState(LoginState.Failure.Locked)
                is TokenActionResult.TokenActionSkip -> emitUiState(LoginState.Failure.ServerDown)
                is TokenActionResult.TokenActionCancel -> emitUiState(LoginState.Failure.NotFound)
                is TokenActionResult.TokenActionWait -> emitUiState(LoginState.Failure.Forbidden)
                is LoginResult.CountryFlagResult -> emitUiState(LoginState.OnGetCountryChangeSuccess((result.flagResult)))
                is LoginResult.CountriesResult.CountriesSuccess -> emitUiState(
                    LoginState.CountriesState.GetCountriesSuccess(
                        result.countries
                    )
                )

                is LoginResult.LocaleResult.LocaleSuccess -> emitUiState(LoginState.GetLocaleLocalSuccess(result.locale))
                is LoginResult.LocaleResult.LocaleUnchanged -> emitUiState(LoginState.GetLocaleLocalError)
                is LoginResult.ConfirmResult.ConfirmAccepted -> emitUiState(LoginState.Pause)
                is LoginResult.ConfirmResult.ConfirmRejected -> emitUiState(LoginState.Exit)
                is LoginResult.UserExistResult.UserExistSuccess -> emitUiState(
                    LoginState.OnUserExistSuccess(
                        result.userExist
                    )
                )

                is LoginResult.UserExistResult.UserExistUnknown -> emitUiState(LoginState.Empty)
                is LoginResult.ValidationResult.ValidationSuccess -> emitUiState(
                    LoginState.Validation.ValidationSuccess(result.resultExists,result.resultValidate)
                )

                is LoginResult.ValidationResult.ValidationEmpty -> emitUiState(LoginState.Validation.Pending)
                // This is the only branch that emits nothing, so stateLiveData keeps whatever
                // state it held before.
                LoginResult.ReviewResult.ReviewDismissed -> Unit
                LoginResult.RetryResult -> emitUiState(LoginState.Welcome)
                is LoginResult.CountriesResult.CountriesEmpty -> emitUiState(LoginState.CountriesState.CountriesError)
                is LoginResult.CountriesResult.CountriesError -> emitUiState(LoginState.CountriesState.Fetching)
                is LoginResult.PhoneResult.PhoneError -> emitUiState(LoginState.PhoneVerification.PhoneError(result.phone))
                is LoginResult.PhoneResult.PhoneEmpty -> emitUiState(LoginState.PhoneVerification.PhoneVerificationIdle)
                is LoginResult.EnvironmentTagResult -> emitUiState(LoginState.GetCurrentEnvironmentTag(result.environmentTag))
                is LoginResult.NoInternetResult -> emitUiState(LoginState.NoInternetConnectionState(toDomainRequest(result.action)))
                is ReadyResult -> emitUiState(LoginState.Help)
                // With no tag chosen yet, this emits SetCurrentEnvironmentTagSuccess(""), and the
                // environment mediator passes that empty tag on.
                LoginResult.BackResult -> emitUiState(LoginState.SetCurrentEnvironmentTagSuccess(documentType))
                is ActiveResult -> emitUiState(LoginState.Resume)
                // Both profile results map to Environment states, and neither carries data from
                // the result.
                LoginResult.ProfileResult.ProfileMissing -> emitUiState(LoginState.Environment.Default)
                LoginResult.ProfileResult.ProfileEmpty -> emitUiState(LoginState.Environment.Loaded)
                else -> emitUiState(LoginState.Initial)
            }
        }
    }

    /**
     * Works from two inputs, the last emitted state and the remembered `state`. Example:
     * stateLiveData holds Failure.Expired and `state` is Retry, giving Back. When nothing has been
     * emitted yet, value is null, which reaches else and gives Loading.
     */
    private fun resolveNextUiState(): LoginState {
        val navigationState = stateLiveData.value
        return when (navigationState) {
            is LoginState.ShowProgress -> LoginState.Loading
            is LoginState.HideProgress -> LoginState.Reset
            is LoginState.Retry -> LoginState.Clear
            is LoginState.Dismiss -> LoginState.Confirm

            is LoginState.Failure.Expired,
            is LoginState.Failure.BadRequest,
            is LoginState.Failure.Forbidden -> when (state) {
                // The inner when compares `state` by equality, so only these exact objects match,
                // and any other remembered state gives Loading.
                LoginState.HideProgress -> LoginState.Reset
                LoginState.Retry -> LoginState.Back
                else -> LoginState.Loading
            }

            else -> LoginState.Loading
        }
    }

    /**
     * Takes the first content entry whose layout is "contact". A null response, null content, no
     * matching entry or a null phone all end in "" through orEmpty.
     */
    private fun extractContactPhone(faqPolicyTerms: FaqPolicyTermsResponse?): String =
        faqPolicyTerms?.content
            ?.firstOrNull { it.layout == "contact" }
            ?.phone
            .orEmpty()

    /**
     * Rebuilds the intent behind an action, so NoInternetConnectionState can carry what to resend.
     * Only five action types map back, and all others give null. For UserExistAction, only the
     * e-mail from the body survives.
     */
    private fun toDomainRequest(action: ScreenAction): UiIntent? = when (action) {
        is ScreenAction.CheckMatchingDniAction -> UiIntent.DniUiIntent.CheckMatchingDniUiIntent(
            action.documentType,
            action.document,
            action.lastName
        )

        is ScreenAction.UserExistAction -> UiIntent.UserExistUiIntent(action.userExistData.email)
        is ScreenAction.ValidateCpfInBrazilAction -> UiIntent.ValidateCpfInBrazilUiIntent(
            action.cpf,
            action.documentType
        )

        is ScreenAction.CredentialsAction.SendLoadingCredentialsAction -> UiIntent.LoginUiIntent.LoginAccountUiIntent(
            action.email,
            action.password
        )

        is ScreenAction.CredentialsAction.SendBiometricCredentialsAction -> UiIntent.LoginUiIntent.BiometricLoginAccountUiIntent(
            action.email
        )

        else -> null
    }

    /**
     * Public entry point for the screen. Direct branches change stateLiveData before this returns,
     * while action branches emit later from their coroutine. The final else only evaluates
     * LoginState.Initial and emits nothing.
     */
    fun processUserIntent(userIntent: UiIntent) {
        Logger2.logger.log("Workflow - processUserIntent ${userIntent.javaClass.simpleName}")
        when (userIntent) {
            UiIntent.ClickBackUiIntent -> emitUiState(LoginState.Refresh)
            UiIntent.ShowWelcomeUiIntent -> emitUiState(LoginState.Cancel)
            UiIntent.ClickContinueUiIntent -> emitUiState(LoginState.Submit)
            UiIntent.ClickCancelUiIntent -> emitUiState(LoginState.Confirm)
            is UiIntent.ClickOnCreateAccountDialogUiIntent -> emitUiState(reduceState(userIntent.animationUiState))
            // The only intent that reads the remembered `state`, through resolveNextUiState.
            UiIntent.ShowHomeUiIntent -> emitUiState(resolveNextUiState())
            UiIntent.ClickCloseUiIntent -> emitUiState(LoginState.Skip)
            UiIntent.ClickEditUiIntent -> emitUiState(LoginState.Reset)
            UiIntent.ClickSaveUiIntent -> emitUiState(LoginState.Back)
            UiIntent.ClickHelpUiIntent -> emitUiState(LoginState.Back)
            UiIntent.LoginUiIntent.ClickRegisterUiIntent -> emitUiState(LoginState.Failure.Unknown)
            UiIntent.LoginUiIntent.ClickForgotPasswordUiIntent -> emitUiState(LoginState.Failure.Offline)

            is UiIntent.LoginUiIntent.LoginAccountUiIntent -> {
                // postValue delivers the e-mail on a later main-thread pass. The emit below sets
                // Failure.Unauthorized at once, and the processor's result replaces it when it
                // arrives.
                phoneLiveData.postValue(userIntent.email)
                emitUiState(LoginState.Failure.Unauthorized)
                processAnimationAction(
                    ScreenAction.CredentialsAction.SendLoadingCredentialsAction(
                        userIntent.email,
                        userIntent.password
                    )
                )
            }

            is UiIntent.NavigationUiIntent.NavigatePasswordCreationUiIntent -> emitUiState(
                LoginState.Navigation.NavigatePasswordCreationState(
                    userIntent.firstName,
                    userIntent.lastName,
                    userIntent.email,
                    userIntent.phone,
                    userIntent.documentType,
                    userIntent.document,
                    userIntent.birthDate
                )
            )

            is UiIntent.NavigationUiIntent.ShowPasswordCreationUiIntent -> emitUiState(LoginState.Navigation.ToHome)
            // Splash, logout, menu, start, previous and terms clicks send fixed actions without
            // data, so their outcome is decided entirely by the processor's result mapping.
            UiIntent.ShowSplashUiIntent -> processAnimationAction(ScreenAction.ResetAction)
            is UiIntent.SaveLocaleLocalUiIntent -> processAnimationAction(
                ScreenAction.SaveLocaleLocalAction(
                    userIntent.locale,
                    userIntent.consumer
                )
            )

            is UiIntent.UserExistUiIntent -> processAnimationAction(
                ScreenAction.UserExistAction(
                    UserExistBody(userIntent.email)
                )
            )

            is UiIntent.DeleteAddressLocalUiIntent -> processAnimationAction(
                ScreenAction.DeleteAddressLocalAction(
                    userIntent.resultNeeded
                )
            )

            // Emits Completed directly, without going through the processor.
            UiIntent.ClickRetryUiIntent -> emitUiState(LoginState.Completed)
            is UiIntent.SendFirebaseNotificationTokenUiIntent -> sendFirebaseToken(userIntent.linkDevice)
            UiIntent.ClickLogoutUiIntent -> processAnimationAction(ScreenAction.CloseAction)
            is UiIntent.SetCurrentEnvironmentTagUiIntent -> selectDocumentType(userIntent.environmentTag)
            is UiIntent.SetConsumerUiIntent -> processAnimationAction(
                ScreenAction.SetConsumerAction(
                    userIntent.consumer
                )
            )

            UiIntent.ClickMenuUiIntent -> processAnimationAction(ScreenAction.ClearAction)
            UiIntent.OnStartUiIntent -> processAnimationAction(ScreenAction.RetryAction)
            is UiIntent.BiometricSettingUiIntent -> processAnimationAction(
                ScreenAction.SaveBiometricSettingAction(
                    userIntent.useBiometric
                )
            )

            UiIntent.ClickPreviousUiIntent -> processAnimationAction(ScreenAction.BackAction)
            is UiIntent.SaveCountryFlagUiIntent -> processAnimationAction(
                ScreenAction.SaveCountryFlagAction(
                    userIntent.countryFlag
                )
            )

            UiIntent.ClickTermsUiIntent -> processAnimationAction(ScreenAction.ExitAction)
            is UiIntent.GetCountriesUiIntent -> processAnimationAction(ScreenAction.GetCountriesAction(userIntent.versionName))
            is UiIntent.LoadDataUiIntent -> startLoadingDismissTimer()
            // Only clears the flag; a timer already running emits nothing when it fires.
            UiIntent.RefreshUiIntent -> markLoadingDismissed()
            is UiIntent.ValidateCpfInBrazilUiIntent -> processAnimationAction(
                ScreenAction.ValidateCpfInBrazilAction(
                    userIntent.cpf,
                    userIntent.documentType
                )
            )

            is UiIntent.DniUiIntent.CheckMatchingDniUiIntent -> {
                // Same pattern as the login branch: Failure.Unauthorized is shown while the check
                // runs, then the result replaces it.
                emitUiState(LoginState.Failure.Unauthorized)

                processAnimationAction(
                    ScreenAction.CheckMatchingDniAction(
                        userIntent.documentType,
                        userIntent.document,
                        userIntent.lastName
                    )
                )
            }

            is UiIntent.SaveShouldShowCountriesBottomSheetUiIntent -> processAnimationAction(
                ScreenAction.SaveShouldShowCountriesBottomSheetAction(userIntent.shouldShowBottomSheet)
            )
            // The outcome goes to faqPhone, not to stateLiveData.
            UiIntent.ClickDismissUiIntent -> fetchFaqPolicyTerms()
            else -> LoginState.Initial
        }
    }

    /**
     * Does not touch `state`, so lastState can differ from the state on screen. Because it assigns
     * value, calling it from a background thread throws.
     */
    fun emitUiState(state: LoginState) {
        Logger2.logger.log("Workflow - setUiState ${state.javaClass.simpleName}")
        stateLiveData.value = state
    }

    fun observeUiState(): LiveData<LoginState> = stateLiveData

    /**
     * Maps the state carried by ClickOnCreateAccountDialogUiIntent. HideProgress, ShowProgress and
     * Retry each have a successor, and any other state gives Initial.
     */
    private fun reduceState(state: LoginState): LoginState = when (state) {
        LoginState.HideProgress -> LoginState.Resend
        LoginState.ShowProgress -> LoginState.Close
        LoginState.Retry -> LoginState.Next
        else -> LoginState.Initial
    }

    private fun markLoadingDismissed() {
        loadingActive = false
    }

    /**
     * Success replaces the phone and an error resets it to "". Any other result leaves the
     * previous phone in place.
     */
    private fun fetchFaqPolicyTerms() {
        viewModelScope.launch(Dispatchers.Main) {
            val result = animationProcessor.processAction(ScreenAction.DismissAction)
            when (result) {
                is LoginResult.FaqPolicyResult.FaqPolicySuccess -> {
                    faqPhoneData.value = extractContactPhone(result.faqPolicyTerms)
                }

                is LoginResult.FaqPolicyResult.FaqPolicyError -> {
                    faqPhoneData.value = ""
                }

                else -> Unit
            }
        }
    }

    /**
     * Runs on its own rather than through processAnimationAction, so only metadata results are
     * handled. MetadataEmpty and any unexpected result both end in NoMetadata.
     */
    fun sendCheckMetadata(document: String, documentType: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = animationProcessor.processAction(
                ScreenAction.SendCheckMetadataAction(
                    CheckMetadata(document, documentType)
                )
            )
            when (result) {
                is LoginResult.MetadataResult.MetadataSuccess ->
                    emitUiState(LoginState.MetadataState.Success(result.metadata))
                is LoginResult.MetadataResult.MetadataEmpty ->
                    emitUiState(LoginState.MetadataState.NoMetadata)
                else ->
                    emitUiState(LoginState.MetadataState.NoMetadata)
            }
        }
    }

    /** The screen's state as it is observed (the last emitted one). */
    val loginState: LiveData<LoginState>
        get() = stateLiveData

    /** The state the screen returns to (read back as [lastState]). */
    val lastState: LoginState
        get() = state

    /**
     * Writes the same field as setState(newState); neither one emits a state.
     */
    fun setLastState(lastState: LoginState) {
        state = lastState
    }

    /**
     * A public var named state already compiles to a JVM method setState(LoginState), so this
     * function needs another JVM name to avoid a signature clash. Java callers use replaceState.
     */
    @JvmName("replaceState")
    fun setState(newState: LoginState) {
        state = newState
    }

    /** The document typed on the register form is checked for metadata (its owner's data). */
    fun setState(document: String, documentType: String) = sendCheckMetadata(document, documentType)

    /** The e-mail of the last login attempt. */
    val email: LiveData<String>
        get() = phoneLiveData

    /**
     * Reports firebaseTokenSent as it stands; sendFirebaseToken does not change it.
     */
    fun isFirebaseTokenSent(): Boolean = firebaseTokenSent

    /** Set by a successful login (the screen's ServerDown state) until the screen acts on it. */
    fun isLoadingActive(): Boolean = metadataSent

    /** The environment tag once it is changed (the screen shows the change). */
    val environment: LiveData<String> = androidx.lifecycle.MediatorLiveData<String>().apply {
        // MediatorLiveData observes its source only while it has an active observer itself. States
        // other than SetCurrentEnvironmentTagSuccess leave the last tag in place.
        addSource(stateLiveData) { state ->
            if (state is LoginState.SetCurrentEnvironmentTagSuccess) value = state.environmentTag
        }
    }

    /** Navigation the screen asks for besides its states. */
    val navigationEvent = MutableLiveData<navigation.NavigationEvent>()

    /** The intent to send again once the connection is back. */
    var currentAction: UiIntent? = null
        /**
         * Changed only through savePendingAction.
         */
        private set

    /**
     * Passing null clears the pending intent.
     */
    fun savePendingAction(action: UiIntent?) {
        currentAction = action
    }
}
