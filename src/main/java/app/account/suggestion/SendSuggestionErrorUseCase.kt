/*
 * Sends a user's error report or suggestion: it gathers the consumer, the country code and locally
 * stored common data, then hands them to the data source's submitAccount call together with the
 * feedback option and message.
 */
package app.account.suggestion

import app.api.response.StatusResponse
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import bankaccount.remote.BankAccountDataSource
import javax.inject.Inject
import ui.intent2.FeedbackOption

class SendSuggestionErrorUseCase @Inject constructor(
    private val repository: BankAccountDataSource,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    /**
     * Runs the three lookups one after another. It then returns submitAccount's SpidResult as is,
     * with no mapping or error handling of its own.
     */
    suspend fun sendErrorOrSuggestion(
        feedbackOption: FeedbackOption,
        message: String
    ): SpidResult<StatusResponse> {
        val consumer = getConsumerUseCase.execute()
        val country = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        return repository.submitAccount(consumer, country, sessionKey, feedbackOption, message)
    }
}
