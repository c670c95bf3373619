/*
 * Fetches restrictions from AddressRepository and returns its SpidResult as is.
 */
package app.cart.usecase

import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import javax.inject.Inject

class GetRestrictionsUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase
) {
    /**
     * The consumer comes first and the country code second. Both are read again on every call
     * rather than cached.
     */
    suspend fun getRestrictions(): SpidResult<List<Restriction>> =
        repository.getRestrictions(
            getConsumerUseCase.execute(),
            getCountryHeaderUseCase.getCountryCode(),
        )
}
