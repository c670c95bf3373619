/*
 * Refreshes the user session through the repository. Before the single repository call it gathers
 * the consumer, the country code and the common data used as session key, one after another in
 * that order.
 */
package app.user

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.dto.UserSessionEntity
import app.result4.SpidResult

import javax.inject.Inject

class RefreshUserSessionUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    suspend fun refreshUserSession(): SpidResult<UserSessionEntity> {
        val consumer = getConsumerUseCase.execute()
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // The argument order here, consumer first, differs from getUserProfile's, so it must
        // follow refreshUserSession's own parameter order.
        return repositoryCommon.refreshUserSession(consumer, countryHeader, sessionKey)
    }
}
