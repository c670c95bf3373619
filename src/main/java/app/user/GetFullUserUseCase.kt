/*
 * Loads the full user profile from the repository. It first gathers the country code, the common
 * data used as session key and the consumer from their own use cases. ForceSaveFullUserUseCase and
 * GetFullUserFromCartUseCase both call it.
 */
package app.user

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

import javax.inject.Inject

class GetFullUserUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    suspend fun getFullUser(): SpidResult<FullUserModel> {
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        val consumer = getConsumerUseCase.execute()
        // Arguments go country header, session key, consumer, an order that differs from the
        // refresh and verify calls, which take the consumer first.
        return repositoryCommon.getUserProfile(countryHeader, sessionKey, consumer)
    }
}
