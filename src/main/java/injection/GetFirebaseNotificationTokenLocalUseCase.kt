/*
 * Reads a String from the injected AddressRepository through getCachedEmail and returns it
 * unchanged.
 */
package injection

import app.data.repository.AddressRepository
import javax.inject.Inject

class GetFirebaseNotificationTokenLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {

    suspend fun getToken(): String = repositoryCommon.getCachedEmail()
}
