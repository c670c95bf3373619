/*
 * Marks checkout as already opened by calling the repository's setCachedUserState, which
 * GetFullCheckoutCookiesUseCase does after building cookies.
 */
package app.checkout.cookies2

import app.data.repository.AddressRepository
import javax.inject.Inject

/**
 *
 * Seta que ja abriu o checkout
 *
 */
class SetFlagCheckoutAlreadyOpenedUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun setFlagCheckoutAlreadyOpened() {
        commonDataRepository.setCachedUserState()
    }
}
