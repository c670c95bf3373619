/*
 * Checks whether a user exists during the email-input step, but only when the device is online;
 * offline it returns Empty. The lookup's entity is cast to Boolean and wrapped in Success. An
 * error response or a failed call both yield UserExistence.Idle.
 */
package passwordrecovery.processor

import android.content.Context
import android.util.Log
import app.account.action2.UserExistCheck
import connectivity.ConnectivityChecker
import app.domain.UserExistUseCase
import app.dto.UserExistBody
import app.search.result.UserCheckResult
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class EmailInputProcessor @Inject constructor(
    private val context: Context,
    private val userExistUseCase: UserExistUseCase
) {

    suspend fun process(action: UserExistCheck): UserCheckResult{
        val isConnected = ConnectivityChecker.instance.isConnected(context)
        if (!isConnected) {
            return UserCheckResult.Empty
        }else{
            // Only UserExistAction triggers a lookup; any other action yields UserExistence.Idle.
            return if (action is UserExistCheck.UserExistAction) userExist(action.userExist) else UserCheckResult.UserExistence.Idle
        }
    }

    private suspend fun  userExist(userBody: UserExistBody): UserCheckResult.UserExistence {
        return try {
            val response = userExistUseCase.userExist(userBody)
             if (response.exception == null)
                // The cast throws if the entity is null or not a Boolean; that exception is caught
                // below and becomes Idle.
                UserCheckResult.UserExistence.Success(response.entity as Boolean)
            else
                 UserCheckResult.UserExistence.Idle
        }catch (e: Exception){
            // Cancellation is rethrown so that coroutine cancellation keeps propagating instead of
            // becoming Idle.
            if (e is CancellationException) throw e
            Log.e("EmailInputProcessor", "User exist check failed", e)
            // Error responses and other exceptions both end as Idle.
            UserCheckResult.UserExistence.Idle
        }
    }
}
