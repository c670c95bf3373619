/*
 * Fetches contests from the repository using the country code and the consumer string.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import javax.inject.Inject

class GetContestsUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
) {
    /**
     * The country code is read first, then the consumer, and both go positionally to getContests
     * in that order.
     */
    suspend fun execute(): SpidResult<ContestsResponse> {
        val xCountry = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()
        return repositoryCommon.getContests(
            xCountry,
            consumer,
        )
    }
}
