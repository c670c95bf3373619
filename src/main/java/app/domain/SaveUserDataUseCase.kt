package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

/**
 * Passes the string to AddressRepository.saveUserData unchanged; no validation happens here.
 */
class SaveUserDataUseCase @Inject constructor(private val repository: AddressRepository) {
    suspend fun saveUserData(value: String) {
        repository.saveCachedCountryCode(value)
    }
}
