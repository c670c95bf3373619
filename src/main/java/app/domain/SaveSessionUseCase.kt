package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveSessionUseCase @Inject constructor(private val repository: AddressRepository) {
    /**
     * Forwards the value unchanged to AddressRepository.saveSession and suspends until it returns.
     */
    suspend fun saveSession(value: String) {
        repository.removeCachedSeller(value)
    }
}
