/*
 * Requests a validation code after obtaining an authentication token. The repository is called
 * only when that token is non-empty. A SUCCESS status yields a result carrying the token. Any
 * other status, or an empty token, yields a result holding an exception.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.ResultStatus
import app.result4.SpidResult
import javax.inject.Inject
import logging.Logger as Logger2

class RequestValidationCodeUseCase2 @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase
) {

    private suspend fun getRemoteAuthToken(): String {
        val token = getAuthTokenUseCase.getAuthenticatorToken()

        // A missing entity becomes an empty string, which requestValidationCode treats as failure.
        // A present entity whose authenticationToken is null throws here instead.
        return if (token.entity != null) {
            token.entity!!.authenticationToken!!
        } else {
            ""
        }
    }

    suspend fun requestValidationCode(
        numberPhone: String
    ): SpidResult<String> {
        val token = getRemoteAuthToken()
        if (token.isNotEmpty()) {
            val countryHeader = getCountryHeaderUseCase.getCountryCode()
            val consumer = getConsumerUseCase.execute()
            val responseStatus = repositoryCommon.requestValidationCode(
                email = numberPhone,
                phoneNumber = token,
                userId = countryHeader,
                sessionId = consumer
            )

            // Only ResultStatus.SUCCESS counts, and the returned entity is the auth token.
            if (responseStatus.entity == ResultStatus.SUCCESS) {
                return SpidResult(
                    entity = token,
                    exception = null
                )
            }

            return SpidResult(
                exception = Throwable("Error in requesting code")
            )
        }

        // Only this empty-token failure is logged, while the non-success path returns without
        // logging.
        val e = Throwable("Token is empty")
        Logger2.logger.d(e)

        return SpidResult(
            exception = e
        )
    }
}
