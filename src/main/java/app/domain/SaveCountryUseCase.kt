/*
 * Stores the given string through the repository's saveCachedAuthToken, without validating it and
 * without returning anything.
 */
package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveCountryUseCase @Inject constructor(
    private val repository: AddressRepository,
) {
    suspend fun save(value: String) {
        repository.saveCachedAuthToken(value)
    }
}
