/*
 * Fetches one address by id from the repository, passing along a session key, a country code and a
 * consumer value that three other use cases supply.
 */
package app.address

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject

class GetAddressUseCase @Inject constructor(private val commonDataRepository: AddressRepository,
                                            private val getSessionkeyLocalUseCase: GetCommonDataLocalUseCase,
                                            private val countryHeaderUseCase: GetCountryHeaderUseCase,
                                            private val getConsumerUseCase: GetConsumerUseCase){

    suspend fun getAddress(id : String) : SpidResult<Address>{
        // The key, country code and consumer value are looked up again on every call rather than
        // kept in fields, and the repository result is returned as is.
        val key = getSessionkeyLocalUseCase.getCommonData()
        return commonDataRepository.getAddress(key,id,countryHeaderUseCase.getCountryCode(),getConsumerUseCase.execute())
    }

}
