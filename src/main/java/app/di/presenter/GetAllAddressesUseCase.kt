/*
 * Fetches every saved address by collecting the session data, country code and consumer and
 * forwarding them to LocationService.
 */
package app.di.presenter

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.location2.LocationService
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import app.result4.SpidResult
import javax.inject.Inject

class GetAllAddressesUseCase @Inject constructor(
    private val repository: LocationService,
    private val getSessionkeyLocalUseCase: GetCommonDataLocalUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    /**
     * Same lookup sequence as the delete use case, minus an address id. The repository's
     * SpidResult passes through unmapped.
     */
    suspend fun getAllAddresses(): SpidResult<Addresses> {
        val key = getSessionkeyLocalUseCase.getCommonData()
        val countryCode = countryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()
        return repository.getAllAddresses(key, countryCode, consumer)
    }
}
