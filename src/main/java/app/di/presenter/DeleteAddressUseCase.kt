/*
 * Deletes one saved address. It gathers the session data, country code and consumer from three
 * helper use cases, then passes them with the address id to LocationService.
 */
package app.di.presenter

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.location2.LocationService
import com.norvilio.reg.spid35app.location.domain.model.GenericResponseLocations
import app.result4.SpidResult
import javax.inject.Inject

class DeleteAddressUseCase @Inject constructor(
    private val repository: LocationService,
    private val getSessionkeyLocalUseCase : GetCommonDataLocalUseCase,
    private val countryHeaderUseCase : GetCountryHeaderUseCase,
    private val getConsumerUseCase : GetConsumerUseCase
) {
    /**
     * All three lookups finish before the repository call. The repository's SpidResult is returned
     * unchanged, with no mapping here.
     */
    suspend fun deleteAddress(addressId: String): SpidResult<GenericResponseLocations> {
        val key = getSessionkeyLocalUseCase.getCommonData()
        val countryCode = countryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()
        return repository.deleteAddress(key, addressId, countryCode, consumer)
    }
}
