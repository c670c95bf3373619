/*
 * Passes the repository's getCachedLinkedDevices result, a SpidResult of PendingOrderEntity items,
 * through without changes or filtering.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import javax.inject.Inject
import order.PendingOrderEntity

class GetCategoriesUseCase @Inject constructor(
    private val repository: AddressRepository,
) {
    suspend fun getCategories(): SpidResult<List<PendingOrderEntity>> {
        return repository.getCachedLinkedDevices()
    }
}
