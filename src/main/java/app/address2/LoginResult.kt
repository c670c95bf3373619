/*
 * Models every outcome the login flow can report as one sealed hierarchy. Outcomes without data
 * are singleton objects, and outcomes with a payload are data classes whose equals and hashCode
 * come from their fields. Nested sealed classes group related outcomes, so a handler can match a
 * whole family with one is check or match single cases.
 */
package app.address2

import app.account.action3.ScreenAction
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import faq.FaqPolicyTermsResponse
import java.util.Locale

/**
 * Sealed, so direct subclasses may sit only in this package and module, as ActiveResult and
 * ReadyResult do in sibling files. Adding one forces every exhaustive when over LoginResult to
 * handle it.
 */
sealed class LoginResult {
    /**
     * Each object has exactly one instance, so == and === agree for these outcomes.
     */
    object Idle : LoginResult()
    object Loading : LoginResult()
    object Refreshing: LoginResult()
    object Cancelled : LoginResult()

    object Dismissed : LoginResult()
    object Completed : LoginResult()
    object NotFound : LoginResult()
    object Skipped : LoginResult()
    object Unauthorized : LoginResult()

    /**
     * Code can write is ProfileResult to handle both profile cases at once.
     */
    sealed class ProfileResult : LoginResult() {
        object ProfileMissing : ProfileResult()
        object ProfileEmpty : ProfileResult()
    }

     data class AddressResult(
        val address:String
    ) : LoginResult() {
        /**
         * The printed label GetAddressLocalStringSuccessResult differs from the class name, so log
         * searches must use this text; equality still compares only address.
         */
        override fun toString(): String = "GetAddressLocalStringSuccessResult(address=$address)"
    }

    /**
     * Exactly two sealed families sit below TokenResult, so an exhaustive when over it can use two
     * branches.
     */
    sealed class TokenResult : LoginResult() {
        sealed class TokenActionResult: TokenResult(){
            object TokenActionNone: TokenActionResult()
            object TokenActionDone: TokenActionResult()
            object TokenActionOpen: TokenActionResult()
            object TokenActionReset: TokenActionResult()
            object TokenActionWait: TokenActionResult()
            object TokenActionCancel: TokenActionResult()
            object TokenActionRetry: TokenActionResult()
            object TokenActionSkip: TokenActionResult()
            object TokenActionStart: TokenActionResult()
            /**
             * Throwable does not override equals, so two TokenActionError values are equal only
             * when they wrap the same exception instance.
             */
            data class TokenActionError(val error: Throwable) : TokenActionResult() {
                /**
                 * AuthenticatorTokenError prints the same Error(error=...) text, so the printed
                 * form alone cannot show which family the error came from.
                 */
                override fun toString(): String = "Error(error=$error)"
            }
            object TokenActionClose: TokenActionResult()
        }

        sealed class AuthenticatorTokenResult : TokenResult(){
            data class AuthenticatorTokenSuccess(
                val authenticatorToken: String
            ) : AuthenticatorTokenResult() {
                override fun toString(): String = "Success(authenticatorToken=$authenticatorToken)"
            }

            data class AuthenticatorTokenError(
                val error: Throwable
            ) : AuthenticatorTokenResult() {
                override fun toString(): String = "Error(error=$error)"
            }
        }

    }

    sealed class ConfirmResult : LoginResult() {
        object ConfirmAccepted : ConfirmResult()
        object ConfirmRejected : ConfirmResult()
    }

    /**
     * A result either carries a Locale or is the LocaleUnchanged object, so there is no null
     * locale to check.
     */
    sealed class LocaleResult : LoginResult() {

        data class LocaleSuccess(
            val locale: Locale
        ) : LocaleResult() {
            /**
             * Equality uses Locale.equals, so a language-only locale and the same language with a
             * country are different results.
             */
            override fun toString(): String = "Success(locale=$locale)"
        }

        object LocaleUnchanged: LocaleResult()

    }

    /**
     * Two results are equal only when their ScreenAction values are equal.
     */
    data class NoInternetResult(
        val action: ScreenAction
    ) : LoginResult() {
        override fun toString(): String = "NoInternetConnectionResult(action=$action)"
    }

    sealed class UserExistResult : LoginResult() {

        /**
         * A false userExist is a real answer and differs from UserExistUnknown, which carries no
         * boolean.
         */
        data class UserExistSuccess(
            val userExist: Boolean
        ) : UserExistResult() {
            override fun toString(): String = "Success(userExist=$userExist)"
        }

        object UserExistUnknown : UserExistResult()
    }

    data class EnvironmentTagResult(
        val environmentTag: String
    ) : LoginResult() {
        override fun toString(): String = "GetCurrentEnvironmentTagUiResult(environmentTag=$environmentTag)"
    }

    data class CountryFlagResult(
        val flagResult: Boolean
    ) : LoginResult() {
        override fun toString(): String = "GetCountryFlagResult(flogResult=$flagResult)"
    }
    object BackResult : LoginResult()
    object CloseResult : LoginResult()
    object RetryResult : LoginResult()

    sealed class SessionResult : LoginResult() {

        object SessionClearedResult : SessionResult()
        object SessionRestoredResult : SessionResult()
    }

    sealed class BiometricResult : LoginResult() {

        /**
         * Because these are different classes, BiometricPromptResult(false) never equals
         * BiometricEnabledResult(false), even though both hold false.
         */
        data class BiometricPromptResult(
            val biometricPromptNeeded: Boolean
        ) : BiometricResult() {
            override fun toString(): String = "GetBiometricPromptNeededResult(isNeeded=$biometricPromptNeeded)"
        }
        data class BiometricEnabledResult(
            val biometricEnabled: Boolean
        ) : BiometricResult() {
            override fun toString(): String = "GetBiometricResult(isEnabled=$biometricEnabled)"
        }
        object BiometricUnavailable : BiometricResult()
    }

    sealed class CountriesResult : LoginResult() {

        /**
         * Nothing here rejects an empty list, so CountriesSuccess(emptyList()) and CountriesEmpty
         * are separate values. toString prints every CountryEntity in the list.
         */
        data class CountriesSuccess(
            val countries: List<CountryEntity>
        ) : CountriesResult() {
            override fun toString(): String = "Success(countries=$countries)"
        }
        object CountriesEmpty : CountriesResult()
        object CountriesError : CountriesResult()
    }

    sealed class UserResult  : LoginResult() {

        data class UserSuccess(
            val user: UserLocalBasicModel
        ) : UserResult() {
            override fun toString(): String = "Success(user=$user)"
        }
        object UserEmpty : UserResult()
        // Subclass of CountriesResult, not UserResult.
        object UserError : CountriesResult()
    }

    sealed class ValidationResult : LoginResult() {

        /**
         * The two flags are independent and give four cases. For example, ValidationSuccess(true,
         * false) does not equal ValidationSuccess(false, true).
         */
        data class ValidationSuccess(
            val resultValidate: Boolean,
            val resultExists: Boolean
        ) : ValidationResult() {
            override fun toString(): String = "Success(resultValidate=$resultValidate, resultExists=$resultExists)"
        }
        object ValidationEmpty : ValidationResult()
    }

    sealed class PhoneResult : LoginResult() {
        /**
         * Carries the phone text as a String rather than a Throwable, and toString includes it.
         */
        data class PhoneError(
            val phone: String
        ) : PhoneResult() {
            override fun toString(): String = "Error(phone=$phone)"
        }
        object PhoneEmpty: PhoneResult()
    }

    /**
     * A when over ReviewResult needs only one branch, since ReviewDismissed is its sole member.
     */
    sealed class ReviewResult : LoginResult() {
        object ReviewDismissed : ReviewResult()
    }

    sealed class MetadataResult : LoginResult() {

        /**
         * Equality and the printed form depend on how Metadata implements equals and toString.
         */
        data class MetadataSuccess(
            val metadata: Metadata
        ) : MetadataResult() {
            override fun toString(): String = "Success(metadata=$metadata)"
        }
        object MetadataEmpty : MetadataResult()
    }

    sealed class FaqPolicyResult : LoginResult() {

        data class FaqPolicySuccess(
            val faqPolicyTerms: FaqPolicyTermsResponse
        ) : FaqPolicyResult() {
            override fun toString(): String = "Success(faqPolicyTerms=$faqPolicyTerms)"
        }

        /**
         * Holds a String key rather than an exception, so two errors with the same key are equal.
         */
        data class FaqPolicyError(
            val errorKey: String
        ) : FaqPolicyResult() {
            override fun toString(): String = "Error(errorKey=$errorKey)"
        }
    }
}
