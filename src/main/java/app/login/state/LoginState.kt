/*
 * Defines the closed set of values the login flow's state can take: singleton objects for signals
 * with no data, data classes for results that carry a payload, and nested sealed groups for
 * failures, navigation, countries, validation, phone checks and metadata. Because the hierarchy is
 * sealed, a `when` over LoginState can be exhaustive without an else branch, and adding a subtype
 * makes every such exhaustive `when` handle it. Objects compare by identity and data classes by
 * their fields, so two results with equal payloads are equal.
 */
package app.login.state

import app.intent.UiIntent
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import java.util.Locale

sealed class LoginState {

    object Initial : LoginState()
    object Loading : LoginState()
    object ShowProgress : LoginState()
    object HideProgress : LoginState()
    object Dismiss : LoginState()

    object Retry : LoginState()
    object Logout : LoginState()
    object Refresh : LoginState()
    object Cancel : LoginState()

    object Submit : LoginState()
    object Validate : LoginState()
    object Reset : LoginState()
    object Clear : LoginState()

    object Back : LoginState()
    object Skip : LoginState()
    object Confirm : LoginState()
    object Next : LoginState()
    object Resend : LoginState()
    object Close : LoginState()


    /**
     * Only Error carries a cause; every other failure is a payload-free singleton, so code that
     * needs the Throwable must match Error itself.
     */
    sealed class Failure : LoginState() {
        object Unauthorized : Failure()
        object NotFound : Failure()
        object ServerDown : Failure()
        object Offline : Failure()
        data class Error(val error: Throwable) : Failure()
        object Conflict : Failure()
        object Forbidden : Failure()
        object BadRequest : Failure()
        object Unknown : Failure()
        object Locked : Failure()
        object Expired : Failure()
        object Maintenance : Failure()
    }

    object Completed : LoginState()

    sealed class Navigation : LoginState() {
        object ToHome : Navigation()
        object ToLogin : Navigation()

        data class NavigationError(val error: Throwable) : Navigation()
        /**
         * birthDate is the only nullable field; the other six strings must be supplied when the
         * state is built.
         */
        data class NavigatePasswordCreationState(
            val firstName:String,
            val lastName:String,
            val email:String,
            val phone:String,
            val documentType:String,
            val document:String,
            val birthDate: String?
        ) : Navigation()
    }


    data class OnSavedUserRetrieved(val user: UserLocalBasicModel) : LoginState()
    data class GetAddressLocalStringSuccess(val address: String) : LoginState()
    data class GetLocaleLocalSuccess(val locale: Locale) : LoginState()

    object Idle : LoginState()
    object GetLocaleLocalError : LoginState()
    object Resume : LoginState()
    object Pause : LoginState()
    object Exit : LoginState()

    /**
     * uiIntent is nullable, so whatever consumes this state has to handle the null case.
     */
    data class NoInternetConnectionState(val uiIntent: UiIntent?) : LoginState()
    data class OnUserExistSuccess(val result: Boolean) : LoginState()

    object Empty : LoginState()

    /**
     * Only Default is a subtype of Environment, so a check for `is Environment` misses Loaded,
     * which has to be matched as its own LoginState case.
     */
    sealed class Environment : LoginState() {
        object Default : Environment()
        // Nested here but extends the root state directly
        object Loaded : LoginState()
    }

    data class GetCurrentEnvironmentTag(val environmentTag: String) : LoginState()
    data class SetCurrentEnvironmentTagSuccess(val environmentTag: String) : LoginState()

    data class GetBiometricPromptNeeded(val isNeeded: Boolean): LoginState()
    data class GetBiometricSetup(val isEnabled: Boolean): LoginState()

    data class OnGetCountryChangeSuccess(val flagResult: Boolean) : LoginState()

    /**
     * Success holds a list that may be empty, while CountriesError carries no detail about the
     * cause.
     */
    sealed class CountriesState : LoginState() {

        data class GetCountriesSuccess(val countries: List<CountryEntity>) : CountriesState()
        object Fetching : CountriesState()
        object CountriesError : CountriesState()
    }


    sealed class Validation : LoginState() {
        object Pending : Validation()

        /**
         * The two flags are independent, so a handler must check both; for example, resultValidate
         * true with resultExists false is a different outcome from both being true.
         */
        data class ValidationSuccess(
            val resultValidate: Boolean,
            val resultExists: Boolean
        ) : Validation()

    }


    object Splash: LoginState()
    object Welcome: LoginState()
    object Help: LoginState()

    sealed class PhoneVerification: LoginState(){
        object PhoneVerificationIdle: PhoneVerification()
        data class PhoneError(val phone: String):PhoneVerification()
    }

    /**
     * NoMetadata expresses absence as its own case, so Success never needs a nullable Metadata.
     */
    sealed class MetadataState: LoginState(){
        data class Success(val metadata: Metadata): MetadataState()
        object NoMetadata: MetadataState()
    }


}
