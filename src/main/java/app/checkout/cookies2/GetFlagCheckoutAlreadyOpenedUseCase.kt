/*
 * Reports the checkout-already-opened flag by returning the repository's isOnboardingDone result
 * unchanged.
 */
package app.checkout.cookies2

import app.data.repository.AddressRepository
import javax.inject.Inject

/**
 *
 * Pega flag se ja abriu o checkout
 *
 */
class GetFlagCheckoutAlreadyOpenedUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun getFlagCheckoutAlreadyOpened(): Boolean {
        return commonDataRepository.isOnboardingDone()
    }
}
