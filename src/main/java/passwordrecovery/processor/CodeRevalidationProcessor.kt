/*
 * Runs the password-recovery account actions after a connectivity check and turns each use-case
 * outcome into a SearchResult. process sends the action to one of three paths: requesting a
 * validation code, changing the password, or dismissing, which clears cached info. With no
 * connection it returns Empty and calls no use case. Failures are logged and mapped to Error
 * variants with an empty key, except a change-password error, which carries the use case's error
 * key.
 */
package passwordrecovery.processor

import android.content.Context
import app.account.action2.AccountAction
import connectivity.ConnectivityChecker
import app.domain.ChangePasswordUseCase
import app.domain.RequestValidationCodeUseCase
import app.domain.ResetCachedInfoUseCase
import logging.Logger
import app.login.UserCredentials
import app.result4.ResultStatus
import app.search.result.SearchResult
import javax.inject.Inject

class CodeRevalidationProcessor @Inject constructor(
    private val context: Context,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase
)  {

    suspend fun process(action: AccountAction): SearchResult {
        val isConnected = ConnectivityChecker.instance.isConnected(context)


        if (!isConnected) {
            return SearchResult.Empty
        } else {
            return when (action) {
                is AccountAction.RequestValidationCodeAction -> requestCodeValidation(action.email)
                is AccountAction.ChangePassword -> changePassword(action.userModel)
                is AccountAction.DismissAction -> logOut()
            }

        }
    }


    private suspend fun changePassword(userCredentials: UserCredentials): SearchResult.ErrorByKey {
        return try {
            val result = changePasswordUseCase.changePassword(userCredentials)
            // A null exception counts as success and is reported as Loading, not as a finished
            // state.
            if (result.exception == null)
                SearchResult.ErrorByKey.Loading
            else
                SearchResult.ErrorByKey.Error(result.errKey)
        } catch (e: Throwable) {
            Logger.d(e)
            SearchResult.ErrorByKey.Error("")
        }
    }

    /**
     * The cache reset is awaited before Idle is returned, so callers see Idle only after the clear
     * completes.
     */
    private suspend fun logOut(): SearchResult{
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return SearchResult.Idle
    }

    private suspend fun requestCodeValidation(email: String):  SearchResult.ErrorByCode {
       val result =  try {
           requestValidationCodeUseCase.requestValidationCode(email)
       } catch (e: Throwable){
           Logger.d(e)
           return SearchResult.ErrorByCode.Error("")
       }
        // Only a SUCCESS status gives Loading; any other status gives Error with an empty key.
        return if (result.entity == ResultStatus.SUCCESS){
            SearchResult.ErrorByCode.Loading
        }else{
            SearchResult.ErrorByCode.Error("")
        }
    }
}
