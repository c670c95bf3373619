/*
 * Sends a user feedback report to the remote service and turns the outcome into a SpidResult that
 * holds either the response entity or an exception, sometimes with an error key. Any exception
 * thrown during the call is logged and returned as a result rather than rethrown.
 */
package account.remote

import app.api.response.ApiError
import app.api.response.StatusResponse
import app.bankaccount.api.RemoteBankAccountService
import app.result4.SpidResult
import com.norvilio.reg.spid35app.network.NetworkConstants
import javax.inject.Inject
import logging.Logger as Logger2
import ui.intent2.FeedbackOption

class RemoteImpl @Inject constructor(
    private val reportApi: ReportWebService
) : RemoteBankAccountService {
    override suspend fun submitBankAccount(
        consumer: String,
        country: String,
        authorizationKey: String,
        feedbackOption: FeedbackOption,
        message: String
    ): SpidResult<StatusResponse> {
        val request = ApiError(feedbackOption.type, message)
        return try {
            val response = reportApi.sendReport(
                consumer,
                country,
                authorizationKey,
                NetworkConstants.appReport,
                request
            )
            // Success needs both HTTP 200 and a body whose own status is 201. For example, HTTP
            // 200 with body status 400 yields an exception carrying the HTTP message and errKey
            // "400".
            if (response.code() == 200 && response.body() != null) {
                when (response.body()?.status) {
                    201 -> SpidResult(entity = response.body())
                    else -> SpidResult(
                        exception = Exception(response.message()),
                        errKey = response.body()?.status.toString()
                    )
                }
            } else SpidResult(exception = Exception(response.message()))
        } catch (ex: Exception) {
            Logger2.e(ex)
            SpidResult(exception = ex)
        }
    }
}
