package app.di.presenter

import com.norvilio.reg.spid35app.app.domain.GetConsumerUseCase
import com.norvilio.reg.spid35app.app.domain.GetCountryHeaderUseCase
import com.norvilio.reg.spid35app.app.domain.GetSessionKeyLocalUseCase
import app.location2.LocationService
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import app.result4.SpidResult
import javax.inject.Inject

class GetAllAddressesUseCase @Inject constructor(
    private val repository: LocationService,
    private val getSessionkeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    /**
     * Each call reads the session key, country code and consumer again. Nothing is cached in this
     * class.
     */
    suspend fun getAllAddresses(): SpidResult<Addresses> {
        val key = getSessionkeyLocalUseCase.execute()
        val countryCode = countryHeaderUseCase.getCountryCode()
        val consumer = getConsumerUseCase.execute()
        // The repository's SpidResult, whether success or failure, is returned unchanged.
        return repository.getAllAddresses(key, countryCode, consumer)
    }
}
