/*
 * Handles a TermsAction while online: AcceptTermsAction hands Lifecycle.Destroyed to the inherited
 * resetUnauthorizedUserCachedInfo, and every other action returns Lifecycle.ActionResult.Ignored.
 * Connectivity is checked before the action is inspected, so offline even AcceptTermsAction gets
 * Lifecycle.Created.
 */
package account.processor

import android.content.Context
import app.account.action.TermsAction
import app.domain.ResetCachedInfoUseCase
import connectivity.ConnectivityChecker
import app.state2.Lifecycle
import app.unauthorized.user.UnauthorizedUserProcessor
import javax.inject.Inject

class ResetAllCachedInfoProcessor @Inject constructor(
    private val context: Context,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase
) : UnauthorizedUserProcessor<Lifecycle> {

    suspend fun process(action: TermsAction): Lifecycle =
        if (ConnectivityChecker.isNetworkAvailable(context)) when (action) {
            is TermsAction.AcceptTermsAction -> resetUnauthorizedUserCachedInfo(
                resetAllCachedInfoUseCase, Lifecycle.Destroyed
            )

            else -> Lifecycle.ActionResult.Ignored
        } else {
            Lifecycle.Created
        }
}
