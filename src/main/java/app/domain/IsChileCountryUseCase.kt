package app.domain

import javax.inject.Inject

class IsChileCountryUseCase @Inject constructor(
    private val isChileCurrentCountry: IsCountryPendingUseCase
) {
    /**
     * Pure delegation; the answer comes entirely from IsCountryPendingUseCase.isPending().
     */
    fun isChile() = isChileCurrentCountry.isPending()
}
