/*
 * Forwards the address repository's cached first-launch check, returning its SpidResult unchanged.
 */
package app.home

import app.data.repository.AddressRepository
import app.result4.SpidResult
import javax.inject.Inject

class CheckFlagUseCase @Inject constructor(private val repository: AddressRepository) {
    suspend fun execute(): SpidResult<Boolean> {
        return repository.isCachedFirstLaunch()
    }
}
