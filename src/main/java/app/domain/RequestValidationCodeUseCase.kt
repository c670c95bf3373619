/*
 * Asks the repository to send a validation code for a document number, but only after a remote
 * auth token has been fetched. If the token comes back empty, the request is skipped and an error
 * result is logged and returned. Otherwise the country code and consumer id are read and sent
 * along with it.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.ResultStatus
import app.result4.SpidResult
import javax.inject.Inject
import logging.Logger as Logger2

class RequestValidationCodeUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase
) {
    private suspend fun getRemoteAuthToken(): String {
        val result = getAuthTokenUseCase.getAuthenticatorToken()
        // A result with no entity yields an empty string, which requestValidationCode treats as
        // having no token.
        return if (result.entity != null) {
            result.entity!!.authenticationToken!!
        } else {
            ""
        }
    }

    suspend fun requestValidationCode(
        documentNumber: String
    ): SpidResult<ResultStatus> {
        val authToken = getRemoteAuthToken()
        if (authToken.isEmpty()) {
            val exception = Throwable("Token is empty")
            Logger2.d(exception)
            return SpidResult(exception = exception)
        }
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val consumerId = getConsumerUseCase.execute()
        return repositoryCommon.requestValidationCode(documentNumber, authToken, countryCode, consumerId)
    }
}
