/*
 * Turns each WorkflowAction into one call on an injected use case and wraps the outcome in a
 * DiscountResult subtype for the caller. dispatchAction is the single entry point, and every
 * private method below handles exactly one action type. The class keeps no state beyond its
 * injected collaborators, so actions can be dispatched in any order and each result depends only
 * on what those collaborators return. Only getUser catches exceptions; failures in the other
 * handlers propagate to whoever called dispatchAction.
 */
package splash.processor

import action.WorkflowAction
import app.address.GetAddressLocalUseCase
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.remoteconfig.FloatValueReader
import com.norvilio.reg.spid35app.network.SslData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.deeplink.usecase.SaveValueUseCase
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import app.domain.GetLocaleLocalUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.IsCountryMismatchUseCase
import app.domain.SaveLocaleLocalUseCase
import logging.Logger
import app.ssl.SslDataStore
import app.launch.IsAppFirstTimeUseCase
import app.launch.SetAppNotFirstTimeUseCase
import app.launch.ShouldShowCountriesBottomSheetUseCase
import app.result.DiscountResult
import app.result.DiscountResult.AddressState
import app.result.DiscountResult.BottomSheetState
import app.result.DiscountResult.Cancelled
import app.result.DiscountResult.Dismissed
import app.result.DiscountResult.Failure
import app.result.DiscountResult.ErrorState
import app.result.DiscountResult.LocaleState
import app.result.DiscountResult.Navigation
import app.result.DiscountResult.Ready
import app.user.GetFullUserUseCase

class SplashProcessor @Inject constructor(
    private val isAppFirstTimeUseCase: IsAppFirstTimeUseCase,
    private val setAppNotFirstTimeUseCase: SetAppNotFirstTimeUseCase,
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase,
    private val saveLocaleLocalUseCase: SaveLocaleLocalUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val getFullUserUseCase: GetFullUserUseCase,
    private val saveSslUseCase: SslDataStore,
    private val shouldShowCountriesBottomSheetUseCase: ShouldShowCountriesBottomSheetUseCase,
    private val fetchDiscountFactorUseCase: FloatValueReader,
    private val saveDeeplinkUrlUseCase: SaveValueUseCase,
    private val isBrazilCurrentCountry: IsCountryMismatchUseCase,
) {

    /**
     * The when supplies the return value and has no else branch, so every new WorkflowAction
     * subtype needs its own branch here or the code stops compiling. The action's simple class
     * name is logged before dispatch.
     */
    suspend fun dispatchAction(action: WorkflowAction): DiscountResult {
        Logger.debug("Workflow dispatchAction - ${action::class.java.simpleName}")
        return when (action) {
            is WorkflowAction.IsAppFirstTimeLocal -> isAppFirstTimeLocal()
            is WorkflowAction.SetAppNotFirstTimeLocal -> setAppNotFirstTimeLocal()
            is WorkflowAction.GetLocaleLocal -> getLocale()
            is WorkflowAction.SaveLocaleLocal -> saveLocaleLocal(action.locale)
            is WorkflowAction.GetSessionKeyLocal -> getSessionKeyLocal()
            is WorkflowAction.GetAddressLocal -> getAddressLocal()
            is WorkflowAction.SaveSsl -> saveSsl(action.data)
            is WorkflowAction.ShouldShowCountriesBottomSheet -> shouldShowCountriesBottomSheet()
            is WorkflowAction.SaveDeeplinkUrl -> saveDeeplinkUrl(action.url)
            is WorkflowAction.GetUser -> getUser()
            is WorkflowAction.FetchDiscountFactor -> mapDiscountFactor(action.remoteConfig)
        }
    }

    private fun mapDiscountFactor(remoteConfig: FirebaseRemoteConfig): DiscountResult {
        // A null from the reader becomes 0.02f, so the result always carries a number.
        val discountFactor = fetchDiscountFactorUseCase.getFloatValue(remoteConfig) ?: 0.02f
        return DiscountResult.FetchDiscountFromRemoteConfigResult(discountFactor)
    }

    /**
     * A read without an exception must carry an Address entity, or the cast throws. If
     * isMismatch() is true and isPostalCodeValidBrasil() is false, AddressLoading is returned
     * instead of Success. Any exception reported by the read gives AddressEmpty.
     */
    private suspend fun getAddressLocal(): AddressState {
        val result = getAddressLocalUseCase.getAddressLocal()
        return if (result.exception == null) {
            val address = result.entity as Address

            // Verificar si necesitamos validar el código postal del mercado actual.
            if (isBrazilCurrentCountry.isMismatch() && !address.isPostalCodeValidBrasil()) {
                AddressState.AddressLoading
            } else {
                AddressState.Success(address)
            }
        } else {
            AddressState.AddressEmpty
        }
    }

    /**
     * An exception reported by the use case becomes LocaleIdle rather than an error state. A
     * successful entity must be a Locale, or the cast throws.
     */
    private fun getLocale(): LocaleState {
        val result = getLocaleLocalUseCase.getLocale()
        return if (result.exception == null) {
            LocaleState.Success(result.entity as Locale)
        } else {
            LocaleState.LocaleIdle
        }
    }

    /**
     * A non-empty value from getCommonData yields Navigation.Back, and an empty string yields
     * Navigation.Forward.
     */
    private suspend fun getSessionKeyLocal(): Navigation {
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        return if (sessionKey.isNotEmpty()) Navigation.Back else Navigation.Forward
    }

    private suspend fun getUser(): ErrorState {
        return try {
            val result = getFullUserUseCase.getFullUser()

            // The error key is checked before the exception field, so a result carrying this key
            // maps to UserBlacklisted even when an exception is also set. The !! relies on the key
            // having just matched a non-null literal.
            if (result.errKey == "U004") {
                ErrorState.UserBlacklisted(result.errKey!!)
            } else {
                if (result.exception == null) {
                    ErrorState.Cleared
                } else {
                    ErrorState.Error(result.visualError)
                }
            }
        } catch (e: Throwable) {
            // Rethrowing CancellationException lets coroutine cancellation propagate instead of
            // being turned into an error state.
            if (e is CancellationException) throw e
            // Any other Throwable is logged and becomes an Error built with no arguments.
            Logger.error(e)
            ErrorState.Error()
        }
    }

    /**
     * An entity of true gives NetworkError and false gives UnknownError. The entity must be a
     * non-null Boolean, or the cast throws.
     */
    private suspend fun isAppFirstTimeLocal(): Failure {
        return when (isAppFirstTimeUseCase.execute<Boolean>().entity as Boolean) {
            true -> Failure.NetworkError
            else -> Failure.UnknownError
        }
    }

    /**
     * ReadyState is returned once save returns. An exception from save reaches the caller
     * unchanged.
     */
    private suspend fun saveDeeplinkUrl(url: String): Ready {
        saveDeeplinkUrlUseCase.save(url)
        return Ready.ReadyState
    }

    private suspend fun saveLocaleLocal(locale: Locale): DiscountResult {
        saveLocaleLocalUseCase.saveLocaleLocal(locale)
        return Dismissed.Shown
    }

    /**
     * The data is stored under a fixed key string, and Loading is reported whenever saveSslData
     * returns without throwing.
     */
    private suspend fun saveSsl(data: SslData): DiscountResult {
        saveSslUseCase.saveSslData("com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey", data)
        return DiscountResult.Loading
    }

    /**
     * The value returned by the use case is ignored. Cancelled.Dismissed follows whenever the call
     * completes.
     */
    private suspend fun setAppNotFirstTimeLocal(): DiscountResult {
        setAppNotFirstTimeUseCase.execute<Unit>()
        return Cancelled.Dismissed
    }

    /**
     * The entity is passed straight into Success as the show flag. A non-Boolean entity makes the
     * cast throw.
     */
    private suspend fun shouldShowCountriesBottomSheet(): BottomSheetState {
        val result = shouldShowCountriesBottomSheetUseCase.execute<Boolean>()
        val shouldShow = result.entity as Boolean
        return BottomSheetState.Success(shouldShow)
    }
}
