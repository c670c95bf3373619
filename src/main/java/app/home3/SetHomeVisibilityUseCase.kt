/*
 * Passes the requested home visibility straight to the repository's push-enabled setting, adding
 * no logic.
 */
package app.home3

import app.data.repository.AddressRepository
import javax.inject.Inject

class SetHomeVisibilityUseCase @Inject constructor(private val commonDataRepository: AddressRepository){
    fun setHomeVisibility(isVisible: Boolean){
        commonDataRepository.setPushEnabled(isVisible)
    }
}
