/*
 * Fetches upselling info for the current consumer and country code. Both values are read from
 * their use cases on every call, consumer first, and handed to the repository, whose SpidResult is
 * returned directly.
 */
package app.di.providers

import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import javax.inject.Inject
import app.data.repository.AddressRepository
import app.result4.SpidResult

class GetUpsellingInfoUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val consumerUseCase: GetConsumerUseCase,
) {
    suspend fun execute(): SpidResult<UpsellingResponse> {
        // Both lookups finish before the repository call starts, because the function suspends in
        // sequence.
        val consumer = consumerUseCase.execute()
        val countryCode = countryHeaderUseCase.getCountryCode()
        return repository.getUpselling(
            userId = countryCode,
            cartId = consumer
        )
    }
}
