/*
 * Fetches the seller for the locally stored address from the server. It clears cached state first,
 * then sends the address coordinates with the country code, consumer and a common value. A seller
 * returned by the server is cached and returned.
 */
package app.inject.session

import app.address.GetAddressLocalUseCase
import app.common2.CommonDataProvider
import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import seller.Seller
import javax.inject.Inject

class GetSellerUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val removeSellerLocalUseCase: RemoveSellerLocalUseCase,
    private val saveSellerLocalUseCase: SaveSellerLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getEnvironmentTagUseCase: CommonDataProvider
) {
    suspend fun getSeller(): Seller {
        // This runs first, so the cached state is cleared even when the method ends with the
        // placeholder.
        removeSellerLocalUseCase.execute()
        val addressLocal = getAddressLocalUseCase.getAddressLocal().entity
        // With no stored coordinates, no request is sent and a placeholder Seller built from
        // constant values is returned.
        val location = addressLocal?.geoCoordinate
            ?: return Seller("", "", "", "500", arrayListOf(), null, "", null, null, 35, "")

        val sellerRequestBody = SellerRequestBody(
            location.latitude,
            location.longitude, arrayListOf()
        )

        val sellerFromServer = commonDataRepository.getSeller(
            headerUseCase.getCountryCode(),
            sellerRequestBody,
            getConsumerUseCase.execute(),
            getEnvironmentTagUseCase.getCommonValue()
        ).entity

        if (sellerFromServer != null) {
            sellerFromServer as Seller?
            saveSellerLocalUseCase.execute(sellerFromServer)
            return sellerFromServer
        }

        // This is the same placeholder as in the missing-location case, returned when the response
        // has no entity.
        return Seller("", "", "", "500", arrayListOf(), null, "", null, null, 35, "")
    }
}
