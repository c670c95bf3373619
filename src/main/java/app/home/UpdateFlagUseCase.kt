/*
 * Stores the given flag through the repository's cached terms-accepted setter and returns nothing.
 */
package app.home

import app.data.repository.AddressRepository
import javax.inject.Inject

class UpdateFlagUseCase @Inject constructor(private val repository: AddressRepository) {
    suspend fun execute(flag: Boolean){
        repository.setCachedTermsAccepted(flag)
    }
}
