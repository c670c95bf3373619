/*
 * Writes a token to the repository cache. GetAuthTokenUseCase calls this after fetching a coupon.
 */
package app.domain

import app.data.repository.AddressRepository

class SaveAuthTokenUseCase(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveAuthToken(token: String) {
        repositoryCommon.saveCachedToken(token)
    }
}
