/*
 * Reads the cached address and refetches it by id through GetAddressUseCase when either coordinate
 * is exactly 0.0. It also exposes the cached zone string.
 */
package app.address

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject

class GetAddressLocalUseCase @Inject constructor(private val repositoryCommon: AddressRepository,
    private val getAddressUseCase: GetAddressUseCase) {

    suspend fun getAddressLocal(): SpidResult<Address>{
        var result: SpidResult<Address> = repositoryCommon.getCachedAddress()

        // Si falta alguna coordenada, se vuelve a pedir la dirección por su id
        if(result.entity?.geoCoordinate?.latitude == 0.0 || result.entity?.geoCoordinate?.longitude == 0.0){
            // With no id the cached result is returned unchanged; a null entity or coordinate
            // skips the refetch, since null never equals 0.0.
            result.entity?.id?.let {
                result = getAddressUseCase.getAddress(it)
            }
        }

        return result
    }

    suspend fun getStoredKey(): String{
        return repositoryCommon.getCachedZone()
    }

}
