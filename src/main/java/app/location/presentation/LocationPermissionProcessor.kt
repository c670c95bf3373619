/*
 * Turns a SimpleAction into a StatusResult. While online, Confirm resets cached info through the
 * inherited UnauthorizedUserProcessor helper, with StatusResult.Cleared as the value to report.
 * Offline, it returns StatusResult.Idle without resetting anything.
 */
package app.location.presentation

import android.content.Context
import app.domain.ResetCachedInfoUseCase
import connectivity.ConnectivityChecker
import app.result2.StatusResult
import app.unauthorized.user.UnauthorizedUserProcessor
import screen.action.SimpleAction
import javax.inject.Inject

class LocationPermissionProcessor @Inject constructor(
    private val context: Context,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase
) : UnauthorizedUserProcessor<StatusResult> {

    suspend fun process(action: SimpleAction): StatusResult {
        return when {
            ConnectivityChecker.isConnected(context) -> {
                when (action) {
                    is SimpleAction.Confirm -> {
                        // The explicit return leaves process at once; the caller gets the same
                        // result as when the when expression yields it.
                        return resetUnauthorizedUserCachedInfo(
                            resetCachedInfoUseCase = resetAllCachedInfoUseCase,
                            value = StatusResult.Cleared
                        )
                    }
                }
            }
            else -> StatusResult.Idle
        }
    }
}
