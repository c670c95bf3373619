/*
 * Deletes a user account. It gathers the request context the repository needs: the country code,
 * the stored common data used as the session key, and the consumer. It then passes these with the
 * user's id and email to the repository.
 */
package app.user

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import javax.inject.Inject

class DeleteAccountUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
)
{
    suspend fun deleteAccount(idUser: String, emailUser: String): SpidResult<Boolean> {
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        val consumer = getConsumerUseCase.execute()

        // Whatever SpidResult the repository produces, success or failure, is returned unchanged.
        return repositoryCommon.deleteAccount(countryHeader, sessionKey, consumer, idUser, emailUser)
    }
}
