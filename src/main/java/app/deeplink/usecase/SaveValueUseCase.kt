/*
 * Hands the given string to the repository's cached-region save and does nothing else with it.
 */
package app.deeplink.usecase

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveValueUseCase @Inject constructor(private val repository: AddressRepository) {

    suspend fun save(value: String) {
        repository.saveCachedRegion(value)
    }
}
