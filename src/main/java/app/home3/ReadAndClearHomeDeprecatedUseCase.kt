/*
 * Reads the repository's logged-in flag, then has SetIsHomeDeprecatedUseCase write false,
 * returning the value captured before that write.
 */
package app.home3

import app.data.repository.AddressRepository
import javax.inject.Inject

class ReadAndClearHomeDeprecatedUseCase @Inject constructor(private val commonDataRepository: AddressRepository,
                                                            private val setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase) {
    fun readAndClearHomeDeprecated(): Boolean{
        val wantedValue= commonDataRepository.isLoggedIn()
        setIsHomeDeprecatedUseCase.setHomeDeprecated(false)
        return wantedValue
    }
}
