/*
 * Turns a SuggestionAction into a Status while online, and returns Status.Online for every action
 * when offline, without calling a use case. Dismiss hands Status.Offline to the inherited
 * resetUnauthorizedUserCachedInfo. Sending forwards the FeedbackOption and text to
 * SendSuggestionErrorUseCase, then maps the result's exception and errKey to a Status.
 */
package account.processor

import android.content.Context
import app.account.action.SuggestionAction
import app.account.suggestion.SendSuggestionErrorUseCase
import app.domain.ResetCachedInfoUseCase
import connectivity.ConnectivityChecker
import app.state2.Status
import app.unauthorized.user.UnauthorizedUserProcessor
import javax.inject.Inject
import ui.intent2.FeedbackOption

class InformSuggestionProcessor @Inject constructor(
    private val sendSuggestionErrorUseCase: SendSuggestionErrorUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<Status> {

    /**
     * A null exception counts as success and yields Status.Unknown. Otherwise a null or empty
     * errKey gives StatusError with its default argument, and a non-empty errKey is passed into
     * StatusError.
     */
    private suspend fun sendErrorSuggestion(option: FeedbackOption, suggestionError: String): Status =
        sendSuggestionErrorUseCase.sendErrorOrSuggestion(option, suggestionError).run {
            if (exception == null)
                Status.Unknown
            else if (errKey.isNullOrEmpty())
                Status.StatusError()
            else
                Status.StatusError(errKey)
        }

    suspend fun process(action: SuggestionAction): Status =
        if (ConnectivityChecker.isNetworkAvailable(context)) when (action) {
            is SuggestionAction.DismissSuggestionAction -> resetUnauthorizedUserCachedInfo(
                resetAllCachedInfoUseCase, Status.Offline
            )

            is SuggestionAction.SendErrorSuggestionAction -> sendErrorSuggestion(
                action.option,
                action.suggestionError
            )

        } else {
            Status.Online
        }
}
