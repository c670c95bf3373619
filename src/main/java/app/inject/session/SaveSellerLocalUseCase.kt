/*
 * Writes the given seller through the repository's saveCachedSeller; both seller fetch paths call
 * it.
 */
package app.inject.session

import app.data.repository.AddressRepository
import seller.Seller
import javax.inject.Inject

class SaveSellerLocalUseCase @Inject constructor(private val repository: AddressRepository) {
    suspend fun execute(seller: Seller) {
        repository.saveCachedSeller(seller)
    }
}
