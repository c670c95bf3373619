/*
 * Returns the user name cached by the repository, exactly as the repository gives it.
 */
package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class GetConsumerLocalUseCase @Inject constructor(
    private val repositoryCommon: AddressRepository,
) {
    suspend fun execute(): String {
        return repositoryCommon.getCachedUserName()
    }
}
