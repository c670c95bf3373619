/*
 * Returns the cached seller if one is stored; otherwise gets a seller from GetSellerUseCase and
 * caches it before returning.
 */
package app.inject.session

import app.data.repository.AddressRepository
import seller.Seller
import javax.inject.Inject

class GetSellerLocalUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getSellerUseCase: GetSellerUseCase,
    private val saveSellerUseCase: SaveSellerLocalUseCase
) {
    suspend fun getSellerLocal(): Seller {
        val sellerLocal = repository.getCachedSeller().entity
        return if (sellerLocal != null) {
            sellerLocal as Seller?
            sellerLocal
        } else {
            getSellerUseCase.getSeller().also {
                // If getSeller returns its placeholder seller, that is cached too, so later calls
                // return it without fetching again.
                saveSellerUseCase.execute(it)
            }
        }
    }
}
