/*
 * Exposes one check that returns whatever IsCountryPendingUseCase.isPending() returns.
 */
package app.domain

import javax.inject.Inject

class ChileCountryCheckUseCase @Inject constructor(
    private val isChileCurrentCountry: IsCountryPendingUseCase
) {
    fun isChileCurrentCountry() = isChileCurrentCountry.isPending()
}
