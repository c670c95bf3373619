/*
 * Turns an Action into an Outcome. process checks connectivity first and returns Idle when
 * offline; otherwise it requests a code, changes the password or clears cached info. The two
 * network helpers turn both unsuccessful results and thrown errors into failure outcomes, so only
 * the cache reset can let an exception reach the caller.
 */
package app.migration

import android.content.Context
import app.action.Action
import connectivity.ConnectivityChecker
import app.domain.ChangePasswordUseCase
import app.domain.RequestValidationCodeUseCase
import app.domain.ResetCachedInfoUseCase
import app.login.UserCredentials
import logging.Logger as Logger2
import app.outcome.Outcome
import app.outcome.Outcome.ClientFailure.Error as ClientError
import app.outcome.Outcome.ClientFailure.ClientFailureNone
import app.outcome.Outcome.Done
import app.outcome.Outcome.Idle
import app.outcome.Outcome.ServerFailure.Error as ServerError
import app.outcome.Outcome.ServerFailure.ServerFailureNone
import app.result4.ResultStatus
import app.result4.SpidResult
import javax.inject.Inject

/**
 * Processes the incoming [Action] and returns the resulting [Outcome].
 * Without connectivity the outcome is [Idle].
 */
class BrazilMigrCodeValidationProcessor @Inject constructor(
    private val context: Context,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase
) {

    /**
     * Because the when is used as an expression, it must cover every Action subtype, so each new
     * Action needs a branch here.
     */
    suspend fun process(action: Action): Outcome = if (ConnectivityChecker.instance.isConnected(context)) {
        when (action) {
            is Action.RequestValidationBrazilMigrCodeAction -> {
                requestCodeValidationInternal(action.email)
            }

            is Action.ChangePassword -> {
                changePasswordInternal(action.userModel)
            }

            is Action.DefaultAction -> {
                logOutInternal()
            }
        }
    } else {
        Idle
    }

    /**
     * This call is not wrapped in try, so a failure in resetAllCachedInfo propagates out of
     * process.
     */
    private suspend fun logOutInternal(): Outcome {
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return Done
    }

    private suspend fun changePasswordInternal(userCredentials: UserCredentials): Outcome.ServerFailure {
        return try {
            val spidResult = changePasswordUseCase.changePassword(userCredentials)

            // A non-null exception yields its errKey. Any result without an exception counts as
            // success, whatever its entity.
            spidResult.exception?.let {
                ServerError(spidResult.errKey)
            } ?: run {
               ServerFailureNone
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            ServerError("")
        }
    }

    private suspend fun requestCodeValidationInternal(email: String): Outcome.ClientFailure {
        return try {
            val spidResult: SpidResult<ResultStatus> =
                requestValidationCodeUseCase.requestValidationCode(email)

            // Only SUCCESS counts; any other value, including null, gives ClientError with an
            // empty key.
            if (spidResult.entity == ResultStatus.SUCCESS) {
                ClientFailureNone
            } else {
                ClientError("")
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            ClientError("")
        }
    }
}
