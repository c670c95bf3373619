/*
 * Resets the cached info for a ResetProfileAction while the device is connected, passing Stopped
 * to the shared reset helper from UnauthorizedUserProcessor. Any other profile action yields
 * Inactive.
 */
package account.processor

import android.content.Context
import app.account.action.ProfileAction
import app.account.action.ProfileAction.ResetProfileAction
import app.domain.ResetCachedInfoUseCase
import app.state2.Phase
import app.state2.Phase.Started
import app.state2.Phase.Stopped
import app.state2.Phase.Unhandled.Inactive
import app.unauthorized.user.UnauthorizedUserProcessor
import javax.inject.Inject
import connectivity.ConnectivityChecker

/**
 * Handles profile actions that reset the cached info.
 */
class CacheResetProcessor @Inject constructor(
    private val context: Context,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase
) : UnauthorizedUserProcessor<Phase> {

    suspend fun handleAction(action: ProfileAction): Phase {
        if (ConnectivityChecker.isConnected(context)) {
            return when (action) {
                is ResetProfileAction -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, Stopped)
                else -> Inactive
            }
        }
        // Returned for every action when the device is offline, so no reset happens.
        return Started
    }
}
