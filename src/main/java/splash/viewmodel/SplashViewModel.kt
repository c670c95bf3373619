/*
 * Runs the splash screen's start-up checks: it turns each UI intent into a step whose outcome is
 * published as a UiState. processUserIntent routes every intent to a private handler. Most
 * handlers launch a coroutine on the IO dispatcher, send one WorkflowAction to splashProcessor and
 * map the returned result onto a UiState. checkAppAvailability, activateRemoteConfig and the
 * parsing in fetchSslData run on the caller's thread instead. All state goes through setState into
 * one shared LiveData, so results from handlers launched close together arrive in completion
 * order, not intent order.
 */
package splash.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvilio.reg.spid35app.network.SslData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import ui.intent.UiIntent
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import action.WorkflowAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import splash.processor.SplashProcessor
import app.result.DiscountResult
import app.root.RootChecker
import app.ui.state.UiState
import app.version.VersionValidator

/**
 * Hilt builds this view model. versionValidator is the binding qualified with the name
 * "VersionValidator", and noRootValidator answers the root check that has priority in
 * checkAppAvailability.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    private val splashProcessor: SplashProcessor,
    @Named("VersionValidator") private val versionValidator: VersionValidator,
    private val noRootValidator: RootChecker
) : ViewModel() {

    /**
     * This is the single store behind uiState. Every handler writes to it only through setState.
     */
    private val state = MutableLiveData<UiState>()
    private val userIntentChannel =
        Channel<UiIntent>()

    /**
     * This is the read-only view for observers. mutableState below exposes the same object as
     * mutable, so code outside this class can post states too.
     */
    val uiState: LiveData<UiState>
        get() = mutableState
    val mutableState get() = state
    val isNotFirstTime = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Observers see 0.02 until a FetchDiscountFactor result replaces it. Any other result keeps
     * the last value.
     */
    private val discountFactorState = MutableLiveData<Float>(0.02f)
    val discountFactor: LiveData<Float> get() = discountFactorState

    private fun shouldShowCountriesBottomSheet() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a Success result emits a state. Any other result leaves the screen in its
            // current state.
            splashProcessor.dispatchAction(WorkflowAction.ShouldShowCountriesBottomSheet).let { result ->
                when (result) {
                    is DiscountResult.BottomSheetState.Success -> {
                        val shouldShow = result.shouldShowBottomSheet
                        setState(UiState.ShouldShowCountriesBottomSheet(shouldShow))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The order of the branches matters. A rooted device gets RootDetected whatever the remote
     * flags say. Otherwise a false "android_app_unavailable" leads to the version check, and true
     * leads to AppUnavailable. For example, a device that is not rooted, with the flag false and a
     * hard version required, ends in HardVersionBlocked.
     */
    private fun checkAppAvailability(remoteConfig: FirebaseRemoteConfig, context: Context) {
        when {
            noRootValidator.isRooted() -> {
                setState(UiState.RootDetected)
            }

            // getBoolean gives false for a key with no value, so a missing flag counts as the app
            // being available.
            !remoteConfig.getBoolean("android_app_unavailable") -> {
                if (versionValidator.isHardVersionRequired(
                        context,
                        remoteConfig,
                        "android_hard_version"
                    )
                ) {
                    setState(UiState.HardVersionBlocked)
                } else {
                    setState(UiState.VersionAllowed)

                }
            }

            else -> {
                setState(UiState.AppUnavailable)
            }
        }
    }

    /**
     * Only a FetchDiscountFromRemoteConfigResult updates discountFactor. postValue is used because
     * the update happens on an IO thread.
     */
    private fun fetchDiscountFactorFromRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(WorkflowAction.FetchDiscountFactor(remoteConfig))
                .let { result ->
                    when (result) {
                        is DiscountResult.FetchDiscountFromRemoteConfigResult -> {
                            // Store or broadcast the factor in ViewModel state
                            discountFactorState.postValue(result.discountFactor)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * This reads a JSON array of strings from the remote config and hands it to the processor to
     * be saved. An empty value skips everything, with no state and no log entry. A parse failure
     * is caught and logged, and nothing is saved in that case either.
     */
    private fun fetchSslData(remoteConfig: FirebaseRemoteConfig) {
        try {
            val sslPinningValues = remoteConfig.getString("SSLPinningValues")
            if (sslPinningValues
                    .isNotEmpty()
            ) {
                // Each array element becomes one list entry. For example, a value holding two
                // quoted strings yields a list of size 2.
                val list = GsonBuilder().create().fromJson(
                    sslPinningValues,
                    Array<String>::class.java
                ).asList()

                // The enabled flag is read only after the array has parsed, so a failed parse
                // never stores a flag.
                val sslPinningEnabled = remoteConfig.getBoolean("ActivarSSLPinningAND")

                val sslData = SslData(
                    sslPinningEnabled,
                    "",
                    list
                )

                // The save is fire-and-forget: its result is not inspected and no UiState follows.
                viewModelScope.launch(Dispatchers.IO) {
                    splashProcessor.dispatchAction(WorkflowAction.SaveSsl(sslData))
                }

            }
        } catch (e: Exception) {
            Logger2.logger.error(e, "checkAvailabilityByCountry: bad parsing of remote config")
        }
    }

    /**
     * Three address results map to three states. Any other result emits nothing.
     */
    private fun getAddressLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(WorkflowAction.GetAddressLocal).let { result ->
                when (result) {
                    is DiscountResult.AddressState.Success -> {
                        setState(UiState.AddressReady)
                    }

                    is DiscountResult.AddressState.AddressLoading -> {
                        setState(UiState.AddressInProgress)
                    }

                    is DiscountResult.AddressState.AddressEmpty -> {
                        setState(UiState.AddressUnavailable)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun activateRemoteConfig(
        remoteConfig: FirebaseRemoteConfig
    ) {
        // The task returned by activate() is not awaited. A read of remoteConfig made right after
        // this intent may still see the values that were active before it.
        remoteConfig.activate()
    }

    private fun getLocaleLocal() {
        Logger2.logger.log("Locale on getLocaleLocal()")
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(WorkflowAction.GetLocaleLocal).let { result ->
                Logger2.logger.log("Locale on getLocaleLocal() ${result::class.java.simpleName}")
                // Any result other than Success, including errors, becomes LocaleMissing, so the
                // UI always gets an answer.
                when (result) {
                    is DiscountResult.LocaleState.Success -> {
                        Logger2.logger.log("Locale on getLocaleLocal() ${result.locale}")
                        setState(UiState.LocaleSuccess(result.locale))
                    }

                    else -> {
                        setState(UiState.LocaleMissing)
                    }
                }
            }
        }
    }

    private fun getSessionKeyLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(WorkflowAction.GetSessionKeyLocal).let { result ->
                when (result) {
                    is DiscountResult.Navigation.Back -> {
                        setState(UiState.SessionKeyFound)
                    }

                    else -> {
                        setState(UiState.SessionKeyMissing)
                    }
                }
            }
        }
    }

    /**
     * Known user results map one-to-one. An error carries its code into GenericError, while an
     * unrecognised result uses GenericError with no arguments.
     */
    private fun getUser() {
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(WorkflowAction.GetUser).let { result ->
                when (result) {
                    is DiscountResult.ErrorState.UserBlacklisted -> {
                        setState(UiState.UserState.UserBlacklisted)
                    }

                    is DiscountResult.ErrorState.Cleared -> {
                        setState(UiState.UserState.UserCleared)
                    }

                    is DiscountResult.ErrorState.Error -> {
                        setState(UiState.GenericError(result.errorCode))
                    }

                    is DiscountResult.Idle -> {
                        setState(UiState.Idle)
                    }

                    else -> {
                        setState(UiState.GenericError())
                    }
                }
            }
        }
    }

    private fun isAppFirstTimeLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a network failure stops the flow. Every other result, whatever its type, emits
            // ProceedToApp.
            splashProcessor.dispatchAction(WorkflowAction.IsAppFirstTimeLocal).let { result ->
                when (result) {
                    is DiscountResult.Failure.NetworkError -> {
                        setState(UiState.NetworkFailure)
                    }

                    else -> {
                        setState(UiState.ProceedToApp)
                    }
                }
            }
        }
    }

    /**
     * The URL is always sent to be saved. isResultNeeded only decides whether a ReadyState result
     * is announced as DeeplinkSaved, so with false the save completes silently.
     */
    private fun saveDeeplinkUrl(
        deeplinkUrl: String,
        isResultNeeded: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(
                WorkflowAction.SaveDeeplinkUrl(
                    deeplinkUrl
                )
            ).let { result ->
                when (result) {
                    is DiscountResult.Ready.ReadyState -> {
                        if (isResultNeeded) setState(UiState.DeeplinkSaved)
                    }

                    else -> {}
                }
            }

        }
    }

    private fun saveLocaleLocal(locale: Locale) {
        viewModelScope.launch(Dispatchers.IO) {
            splashProcessor.dispatchAction(WorkflowAction.SaveLocaleLocal(locale))
                .let { result ->
                    when (result) {
                        is DiscountResult.Dismissed.Shown -> {
                            setState(UiState.LocaleSaved)
                        }

                        else -> {
                            setState(UiState.LocaleNotSaved)
                        }
                    }
                }
        }
    }

    private fun setAppNotFirstTime() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both branches are empty, so this only triggers the processor action and never
            // changes UI state.
            splashProcessor.dispatchAction(WorkflowAction.SetAppNotFirstTimeLocal).let { result ->
                when (result) {
                    is DiscountResult.Cancelled.Dismissed -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * This returns at once for the coroutine-based intents. Their states arrive later, so a caller
     * that needs an order must wait for each state before sending the next intent. Intents that
     * call setState directly post their state immediately.
     */
    fun processUserIntent(
        userIntent: UiIntent
    ) {
        // This logs only the intent's class name, not its fields.
        Logger2.logger.log("Workflow processUserIntent - ${userIntent::class.java.simpleName}")
        when (userIntent) {
            is UiIntent.GetFirebaseFetch -> activateRemoteConfig(userIntent.remoteConfig)

            is UiIntent.ValidateAppIsEnabledUiIntent -> {
                checkAppAvailability(userIntent.remoteConfig, userIntent.context)
            }

            is UiIntent.ShowSplashUiIntent -> setState(UiState.Splash)
            is UiIntent.CancelUiIntent -> setState(UiState.Cancel)
            is UiIntent.NavigateBackUiIntent -> setState(UiState.NavigateBack)
            is UiIntent.IsAppFirstTimeLocalUiIntent -> isAppFirstTimeLocal()
            is UiIntent.GetLocaleLocalUiIntent -> getLocaleLocal()
            is UiIntent.GetSessionKeyLocalUiIntent -> getSessionKeyLocal()
            is UiIntent.SaveLocaleLocalUiIntent -> saveLocaleLocal(userIntent.locale)
            is UiIntent.SetAppNotFirstTimeUiIntent -> setAppNotFirstTime()
            is UiIntent.GetAddressLocalUiIntent -> getAddressLocal()
            is UiIntent.FetchSslDataUiIntent -> fetchSslData(userIntent.remoteConfig)
            is UiIntent.ShouldShowCountriesBottomSheetUiIntent -> shouldShowCountriesBottomSheet()

            is UiIntent.SaveDeeplinkUrlUiIntent -> saveDeeplinkUrl(
                deeplinkUrl = userIntent.deeplinkUrl,
                isResultNeeded = userIntent.isResultNeeded,
            )

            is UiIntent.GetUserUiIntent -> getUser()
            is UiIntent.FetchDiscountFromRemoteConfigUiIntent -> fetchDiscountFactorFromRemoteConfig(userIntent.remoteConfig)
        }
    }

    fun setState(state: UiState) {
        // postValue may be called from any thread, which is why the IO coroutines use it. If
        // several values are posted before the main thread dispatches, observers receive only the
        // last one.
        mutableState.postValue(state)
    }

}
