/*
 * Routes each account action to one use case call and turns the outcome into a Result state, but
 * only while the device is connected; offline, every action yields Idle. Deletion first fetches
 * the orders in course and calls the delete use case only when that fetch succeeded with no pages,
 * then clears the cached info once the delete reports no exception. Use case errors reach the
 * caller either as the response's errKey or as a caught throwable whose message goes into
 * OrderError. Fetching the full user saves it locally before returning it.
 */
package account.processor

import android.content.Context
import app.account.action.AccountAction
import app.account.action.AccountAction.CancelAccountAction
import app.account.action.AccountAction.ClearAccountAction
import app.account.action.AccountAction.ConfirmAccountAction
import app.account.action.AccountAction.DeleteUserAction
import app.account.action.AccountAction.RefreshAccountAction
import app.account.action.AccountAction.RequestValidationCodeAction
import app.domain.GetLocaleLocalUseCase
import app.domain.GetOrdersInCourseUseCase
import app.domain.RequestValidationCodeUseCase
import app.domain.ResetCachedInfoUseCase
import app.result4.ResultStatus
import app.state2.Result
import app.state2.Result.Cancelled
import app.state2.Result.NameStatus.NameError
import app.state2.Result.NameStatus.NameSuccess
import app.state2.Result.OrderStatus.OrderError
import app.state2.Result.OrderStatus.PendingOrderError
import app.state2.Result.OrderStatus.Unstarted
import app.state2.Result.Failure
import app.state2.Result.Failure.Empty
import app.state2.Result.Failure.KeyedError
import app.state2.Result.UserStatus.UserBlacklisted
import app.state2.Result.UserStatus.UserError
import app.state2.Result.UserStatus.UserSuccess
import app.state2.Result.Idle
import app.state2.Result.Pending
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.DeleteAccountUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import javax.inject.Inject
import logging.Logger
import connectivity.ConnectivityChecker

/**
 * Handles account actions and maps their outcomes to [Result] states.
 */
class AccountProcessor @Inject constructor(
    private val context: Context,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase,
    private val getFullUserUseCase: GetFullUserUseCase,
    private val saveFullUserLocalUseCase: SaveUserLocalUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private var getLocaleLocalUseCase: GetLocaleLocalUseCase,
    private val getOrdersInCourseUseCase: GetOrdersInCourseUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase
) : UnauthorizedUserProcessor<Result> {

    /**
     * Connectivity is checked before any dispatch, so no use case runs offline; the when has no
     * else branch, so it must cover every AccountAction subtype.
     */
    suspend fun handleAction(action: AccountAction): Result {
        if (ConnectivityChecker.isConnected(context)) {
            return when (action) {
                is RequestValidationCodeAction -> requestCodeValidation(action.email)
                is ClearAccountAction -> getFullUser()
                is RefreshAccountAction -> getCountryName()
                is DeleteUserAction -> deleteAccount(action.reason, action.additionalInfo)
                is ConfirmAccountAction -> resetAllCachedInfo()
                is CancelAccountAction -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, Cancelled)
            }
        }
        // Reached only when the device is offline, whatever the action.
        return Idle
    }

    /**
     * Returns Unstarted only when the orders fetch succeeds with zero pages and the delete then
     * reports no exception; for example, pages = 2 yields PendingOrderError and the delete is
     * never called.
     */
    private suspend fun deleteAccount(reason: String, id: String): Result {
        // This call sits outside the try, so a throw here propagates out of deleteAccount instead
        // of becoming OrderError.
        val getOrdersInCourse = getOrdersInCourseUseCase.getOrdersInCourse()
        return try {
            if (getOrdersInCourse.exception == null && getOrdersInCourse.entity != null) {
                // Any positive page count blocks deletion with PendingOrderError. A null count
                // counts as 0.
                val pendingOrders: Int = getOrdersInCourse.entity?.pages ?: 0
                if (pendingOrders > 0) {
                    return PendingOrderError()
                }
                // The inner try turns a throw from the delete call into OrderError holding the
                // throwable's message, which may be null.
                try {
                    val deleteAccount = deleteAccountUseCase.deleteAccount(reason, id)
                    if (deleteAccount.exception == null && getOrdersInCourse.entity != null) {
                        // Cached info is cleared only after a delete that reported no exception.
                        resetAllCachedInfoUseCase.resetAllCachedInfo()
                        return Unstarted
                    }
                    // Reached when the delete response carries an exception; its errKey is passed
                    // on.
                    OrderError(deleteAccount.errKey)
                } catch (e: Throwable) {
                    Logger.d(e)
                    OrderError(e.message)
                }
            } else {
                // A failed orders fetch, or one with no entity, blocks deletion and passes that
                // response's errKey on.
                OrderError(getOrdersInCourse.errKey)
            }
        } catch (f: Throwable) {
            Logger.d(f)
            OrderError(f.message)
        }
    }

    /**
     * Reads the locally stored locale; a non-null entity gives NameSuccess with its
     * displayCountry, otherwise NameError carries the response's errKey.
     */
    private suspend fun getCountryName(): Result {
        val localeResponse = getLocaleLocalUseCase.getLocale()
        localeResponse.entity?.apply {
            return NameSuccess(displayCountry)
        } ?: return NameError(localeResponse.errKey)
    }

    /**
     * Only an entity equal to ResultStatus.SUCCESS yields Empty; any other entity, or a throw,
     * yields KeyedError.
     */
    private suspend fun requestCodeValidation(email: String): Failure {
        return try {
            val codeSentResponse = requestValidationCodeUseCase.requestValidationCode(email)
            if (codeSentResponse.entity == ResultStatus.SUCCESS) Empty
            else KeyedError("")
        } catch (e: Throwable) {
            Logger.d(e)
            KeyedError("")
        }
    }

    /**
     * Nothing catches a throw from the reset, so it propagates and Pending is not returned.
     */
    private suspend fun resetAllCachedInfo(): Result {
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return Pending
    }

    /**
     * Public, unlike the other handlers, so callers can reach it without the connectivity check in
     * handleAction.
     */
    suspend fun getFullUser(): Result {
        val userResponse = getFullUserUseCase.getFullUser()
        // The errKey check runs before the entity check, so this key wins even when an entity is
        // present; the !! cannot fail because errKey has just equalled a non-null string.
        if(userResponse.errKey == "U004") return UserBlacklisted(userResponse.errKey!!)
        userResponse.entity?.apply {
            // The user is saved locally before UserSuccess is returned.
            saveFullUserLocalUseCase.saveUserLocal(this)
            return UserSuccess(this)
        } ?: return UserError("")
    }
}
