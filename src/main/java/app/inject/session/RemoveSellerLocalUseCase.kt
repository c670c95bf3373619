/*
 * Clears the cached order id through the address repository.
 */
package app.inject.session

import app.data.repository.AddressRepository
import javax.inject.Inject

class RemoveSellerLocalUseCase @Inject constructor(private val repository: AddressRepository){
    suspend fun execute() {
        repository.clearCachedOrderId()
    }
}
