/*
 * Exposes the address repository's cached region to injected callers as a plain string.
 */
package app.common2

import app.data.repository.AddressRepository
import javax.inject.Inject

class CommonDataProvider @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun getCommonValue(): String = commonDataRepository.getCachedRegion()
}
