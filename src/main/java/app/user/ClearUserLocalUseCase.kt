/*
 * Removes the cached user from local storage through the repository's clearCachedUser call.
 */
package app.user

import app.data.repository.AddressRepository

import javax.inject.Inject

class ClearUserLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun clearUserLocal() {
        repositoryCommon.clearCachedUser()
    }
}
