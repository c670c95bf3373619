/*
 * Loads the contest list when a ConfirmLogoutAction arrives. process returns ContestEmpty while
 * offline without calling the use case. Otherwise getContests maps the use case's entity to
 * success or error.
 */
package account.processor

import android.content.Context
import app.account.action.LogoutAction
import app.domain.GetContestsUseCase
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.state2.ContestList
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import javax.inject.Inject

class ContestsProcessor @Inject constructor(
    private val context:Context,
    private val getContestsUseCase: GetContestsUseCase
) {

    suspend fun process(action: LogoutAction):ContestList {
        return if (ConnectivityChecker.instance.isConnected(context)) {
            // With no else branch, this when expression compiles only if ConfirmLogoutAction
            // covers every LogoutAction case.
            when (action) {
                is LogoutAction.ConfirmLogoutAction -> {
                    getContests()
                }
            }
        } else {
            ContestList.ContestEmpty
        }
    }

    private suspend fun getContests(): ContestList.ContestResult {
        return try {
            val resultContests = getContestsUseCase.execute()
            val contestData = resultContests.entity as ContestsResponse?
            if (contestData != null) {
                // A null content or contests list still counts as success, with an empty list.
                val contests = contestData.content?.contests ?: emptyList()
                ContestList.ContestResult.ContestSuccess(contests)
            } else {
                // Only a null entity reaches this branch, which passes on the result's errKey.
                ContestList.ContestResult.ContestError(resultContests.errKey)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            // Any throwable, including a failed entity cast, gives an empty error key instead of
            // errKey.
            ContestList.ContestResult.ContestError("")
        }
    }
}
