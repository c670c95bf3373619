/*
 * Returns the repository's SpidResult on whether a cached user is logged in, passed straight
 * through.
 */
package app.di.providers

import javax.inject.Inject
import app.data.repository.AddressRepository
import app.result4.SpidResult

class GetAvailabilityUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    suspend fun execute(): SpidResult<Boolean> {
        return repository.isCachedUserLoggedIn()
    }
}
