/*
 * Unlike the address use cases, this one sends only the country code and consumer to
 * LocationService. It reads no session data from GetCommonDataLocalUseCase.
 */
package app.di.presenter

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.location2.LocationService
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import app.result4.SpidResult
import javax.inject.Inject

/**
 * Use case to get beach delivery spots
 */
class GetBeachDeliverySpotsUseCase @Inject constructor(
    private val repository: LocationService,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
  /**
   * The result from LocationService is returned as is.
   */
  suspend fun execute(): SpidResult<Addresses> {
        val countryCode = countryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()
        return repository.getBeachDeliverySpots(countryCode, consumer)
    }
}
