/*
 * Returns the address repository's logged-in flag, unchanged, as the home-deprecated answer.
 */
package app.home3

import app.data.repository.AddressRepository
import javax.inject.Inject

class GetIsHomeDeprecatedUseCase @Inject constructor(private val commonDataRepository: AddressRepository) {
    fun isHomeDeprecated() : Boolean{
        return commonDataRepository.isLoggedIn()
    }
}
