/*
 * Stores the given value as the repository's notifications-enabled setting;
 * ReadAndClearHomeDeprecatedUseCase calls it with false.
 */
package app.home3

import app.data.repository.AddressRepository
import javax.inject.Inject

class SetIsHomeDeprecatedUseCase @Inject constructor(private val commonDataRepository: AddressRepository) {
    fun setHomeDeprecated(wantedValue: Boolean){
        commonDataRepository.setNotificationsEnabled(wantedValue)
    }
}
