/*
 * Clears locally held repository data by calling clearCachedRatingInfo on the injected
 * AddressRepository.
 */
package injection

import app.data.repository.AddressRepository
import javax.inject.Inject

class DeleteFirebaseNotificationTokenLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository
) {

    suspend fun execute() {
        repositoryCommon.clearCachedRatingInfo()
    }
}
