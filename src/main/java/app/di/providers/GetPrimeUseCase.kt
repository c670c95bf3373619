/*
 * Loads Prime data for the current consumer and country code. Both values are fetched fresh from
 * their use cases on every call, consumer first, then passed to the repository, whose SpidResult
 * is returned directly.
 */
package app.di.providers

import com.norvilio.reg.spid35app.domain.model.prime.Prime
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import javax.inject.Inject
import app.data.repository.AddressRepository
import app.result4.SpidResult

class GetPrimeUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val consumerUseCase: GetConsumerUseCase,
) {
    suspend fun getPrime(): SpidResult<Prime> {
        // Nothing is cached here, so each call repeats both lookups before the repository request.
        val consumer = consumerUseCase.execute()
        val countryCode = countryHeaderUseCase.getCountryCode()
        return repository.getPrime(
            userId = countryCode,
            cartId = consumer
        )
    }
}
