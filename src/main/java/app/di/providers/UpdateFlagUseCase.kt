/*
 * Stores the given flag as the repository's cached onboarding value and returns nothing.
 */
package app.di.providers

import javax.inject.Inject
import app.data.repository.AddressRepository

class UpdateFlagUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    suspend fun update(flag: Boolean) {
        repository.setCachedOnboarding(flag)
    }
}
