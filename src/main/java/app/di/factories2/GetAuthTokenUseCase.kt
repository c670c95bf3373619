/*
 * Returns the token cached in the address repository, suspending while the repository reads it.
 */
package app.di.factories2

import javax.inject.Inject

class GetAuthTokenUseCase @Inject constructor(
    private val repositoryCommon: app.data.repository.AddressRepository,
) {
    suspend fun fetchAuthToken(): String = repositoryCommon.getCachedToken()
}
