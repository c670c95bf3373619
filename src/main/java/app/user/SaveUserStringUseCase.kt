/*
 * Passes the given string to the repository's cookie value cache and does nothing else with it.
 */
package app.user

import app.data.repository.AddressRepository

import javax.inject.Inject

class SaveUserStringUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveUserString(user: String) {
        repositoryCommon.saveCachedCookieValue(user)
    }
}
