/*
 * Saves the given string as the repository's cached order id and suspends until that call returns.
 */
package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveValueUseCase @Inject constructor(private val repository: AddressRepository) {
    suspend fun saveValue(value: String) {
        repository.saveCachedOrderId(value)
    }
}
