package app.inject.session

import app.data.repository.AddressRepository
import seller.Seller
import javax.inject.Inject

/**
 * Reads the locally stored seller.
 * Returns null when no seller is stored.
 */
class GetSellerStrictlyLocalUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    /**
     * Reads local storage only and never fetches, unlike GetSellerLocalUseCase.
     */
    suspend fun execute(): Seller? = repository.getCachedSeller().entity as Seller?
}
