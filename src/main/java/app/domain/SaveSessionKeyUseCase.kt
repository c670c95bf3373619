/*
 * Stores a session key in the repository's cache and suspends until that call returns.
 */
package app.domain

import app.data.repository.AddressRepository

class SaveSessionKeyUseCase (
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveSessionKey(sessionKey: String) {
        repositoryCommon.saveCachedSessionKey(sessionKey)
    }
}
