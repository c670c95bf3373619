/*
 * Stores an address in the repository cache, then calls getSeller and returns the save result, so
 * whatever getSeller returns is discarded.
 */
package app.address

import app.data.repository.AddressRepository
import app.inject.session.GetSellerUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject

class SaveAddressLocalUseCase @Inject constructor(private val repository: AddressRepository, private val getSellerUseCase: GetSellerUseCase) {

    suspend fun saveAddressLocal(address: Address): SpidResult<Address>{
        val result = repository.saveCachedAddress(address)
        getSellerUseCase.getSeller()
        return result
    }

}
