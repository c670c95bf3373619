/*
 * Stores the given String in the injected AddressRepository by passing it to saveCachedCartId.
 */
package injection

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveFirebaseNotificationTokenLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {
    suspend fun saveToken(token: String) {
        repositoryCommon.saveCachedCartId(token)
    }
}
