/*
 * Passes the given key to the repository as the selected seller without checking it first.
 */
package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class StoreStringUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun storeString(key: String) {
        return repositoryCommon.setSelectedSeller(key)
    }
}
