/*
 * Declares one suspending remote call that submits bank account fields and an account type,
 * returning a wrapped status response.
 */
package app.bankaccount.api

import app.api.response.StatusResponse
import app.result4.SpidResult
import ui.intent2.FeedbackOption

interface RemoteBankAccountService {

    suspend fun submitBankAccount(
        accountCreditCard: String,
        bankCodePLG: String,
        bankCodeSF: String,
        accountTypeCode: FeedbackOption,
        rut: String,
    ): SpidResult<StatusResponse>

}
