/*
 * Hands the given session key straight to AddressRepository.saveCachedSessionKey; refresh must run
 * in a coroutine.
 */
package app.user

import app.data.repository.AddressRepository
import javax.inject.Inject

class SessionRefresher @Inject constructor(private val repositoryCommon: AddressRepository) {
    suspend fun refresh(s: String) {
        repositoryCommon.saveCachedSessionKey(s)
    }
}
