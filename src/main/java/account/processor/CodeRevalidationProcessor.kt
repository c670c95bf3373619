/*
 * Turns each PasswordAction into an Auth state. process checks connectivity first and returns
 * Auth.Expired when offline. Otherwise it sends each action type to a helper that calls one
 * injected use case and maps the outcome to an Auth subtype. Throwables caught in the helpers are
 * logged with Logger2.d and not rethrown.
 */
package account.processor

import android.content.Context
import app.account.action.PasswordAction
import app.domain.ChangePasswordUseCase
import app.domain.GetAuthTokenUseCase
import app.domain.RequestValidationCodeUseCase
import app.domain.ResetCachedInfoUseCase
import app.login.UserCredentials
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.result4.ResultStatus
import app.state2.Auth
import app.unauthorized.user.UnauthorizedUserProcessor
import javax.inject.Inject

class CodeRevalidationProcessor @Inject constructor(
    private val context: Context,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase
) : UnauthorizedUserProcessor<Auth> {

    /**
     * No use case runs while offline. The when has no else branch and its value is returned, so it
     * must cover every PasswordAction case to compile.
     */
    suspend fun process(action: PasswordAction): Auth {
        if (!ConnectivityChecker.instance.isConnected(context)) {
            return Auth.Expired
        }
        return when (action) {
            is PasswordAction.RequestEmailValidationCodeAction -> requestCodeValidation(action.email)
            is PasswordAction.ChangePasswordAction -> changePassword(action.userModel)
            is PasswordAction.ResetPasswordAction -> logOut()
            is PasswordAction.ConfirmPasswordAction -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, Auth.Revoked)
        }
    }

    private suspend fun changePassword(userCredentials: UserCredentials): Auth.Login {
        // This call is outside the try, so a throw from the use case reaches the caller of process
        // rather than becoming LoginError.
        val result = changePasswordUseCase.changePassword(userCredentials)
        return try {
            // The "U004" check comes before the exception check, so that key gives LoginBlocked
            // even when exception is set. A null exception then gives LoggedOut. Anything else
            // gives LoginError with errKey, or "Error" when errKey is null.
            if (result.errKey == "U004") {
                Auth.Login.LoginBlocked(result.errKey)
            } else if (result.exception == null) {
                Auth.Login.LoggedOut
            } else {
                Auth.Login.LoginError(result.errKey ?: "Error")
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            Auth.Login.LoginError(result.errKey ?: "Error")
        }
    }

    /**
     * Returns null when the entity is null, and an empty string when a throwable is caught.
     */
    private suspend fun getAuthToken(): String? {
        return try {
            val authToken = getAuthTokenUseCase.getAuthenticatorToken()
            with(authToken.entity) {
                this?.authenticationToken
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            ""
        }
    }

    private suspend fun requestCodeValidation(email: String): Auth.Refresh {
        // The token is fetched first; its value is not used for the request.
        getAuthToken()
        return try {
            val resultApi = requestValidationCodeUseCase.requestValidationCode(email)
            // Only an entity equal to ResultStatus.SUCCESS gives Refreshing. Any other value, null
            // included, gives RefreshError.
            with(resultApi.entity == ResultStatus.SUCCESS) {
                if (this) {
                    Auth.Refresh.Refreshing
                } else {
                    Auth.Refresh.RefreshError("")
                }
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            Auth.Refresh.RefreshError("")
        }
    }

    private suspend fun logOut(): Auth.Anonymous {
        // This call is not wrapped in a try, so a throw from the reset propagates.
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return Auth.Anonymous
    }
}
