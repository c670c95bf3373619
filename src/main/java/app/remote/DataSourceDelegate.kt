/*
 * Implements BankAccountDataSource by passing submitAccount's arguments, in the same order, to the
 * remote source held by RemoteDataSource. The remote SpidResult is returned as is.
 */
package app.remote

import app.api.response.StatusResponse
import app.repo.RemoteDataSource
import app.result4.SpidResult
import bankaccount.remote.BankAccountDataSource
import javax.inject.Inject
import ui.intent2.FeedbackOption

class DataSourceDelegate @Inject constructor(
        private val dataSourceFactory: RemoteDataSource
) : BankAccountDataSource {
    override suspend fun submitAccount(
            accountHolder: String,
            accountNumber: String,
            routingNumber: String,
            feedbackOption: FeedbackOption,
            reference: String
    ): SpidResult<StatusResponse> {
        // Nothing is caught here, so exceptions from the remote call reach the caller.
        return dataSourceFactory.remote.submitBankAccount(
                accountHolder, accountNumber,
                routingNumber, feedbackOption,
                reference)
    }
}
