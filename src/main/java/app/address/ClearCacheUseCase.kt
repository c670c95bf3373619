/*
 * Wraps the repository's cache clearing in a suspend invoke call that only forwards it.
 */
package app.address

import app.data.repository.AddressRepository
import javax.inject.Inject

class ClearCacheUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend operator fun invoke() {
        repositoryCommon.clearCache()
    }
}
