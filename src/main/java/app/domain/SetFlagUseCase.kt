/*
 * Stores a boolean flag through the repository's cached flag setter, suspending until that call
 * returns.
 */
package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class SetFlagUseCase @Inject constructor(
    private val repository: AddressRepository
) {
    /**
     * Suspending; calls repository.setCachedFlagB, unlike SetFlagLocalUseCase's setAnalyticsEnabled.
     */
    suspend fun setFlag(value: Boolean) {
        repository.setCachedFlagB(value)
    }
}
