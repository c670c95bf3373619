/*
 * Returns the cached session id straight from the repository, with no extra processing.
 */
package app.domain

import app.data.repository.AddressRepository

class GetCommonDataLocalUseCase(
    private val commonDataRepository: AddressRepository
) {
    suspend fun getCommonData(): String {
        return commonDataRepository.getCachedSessionId()
        }
}
