/*
 * Reads the cached token from the repository and returns it unchanged.
 */
package app.domain

import app.data.repository.AddressRepository

class FetchStringUseCase(
    private val repositoryCommon: AddressRepository
) {
    suspend fun fetchString(): String {
        return repositoryCommon.getCachedToken()
    }
}
