/*
 * Declares one suspending call that submits an account's number, bank code, holder, feedback
 * option and email, returning a SpidResult of StatusResponse.
 */
package bankaccount.remote

import app.api.response.StatusResponse
import app.result4.SpidResult
import ui.intent2.FeedbackOption

interface BankAccountDataSource {
    suspend fun submitAccount(
        accountNumber:String,
        bankCode:String,
        accountHolder:String,
        option: FeedbackOption,
        email: String
    ): SpidResult<StatusResponse>
}
