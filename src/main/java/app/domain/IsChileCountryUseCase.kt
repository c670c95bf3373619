package app.domain

import javax.inject.Inject

class IsChileCountryUseCase @Inject constructor(
    private val isChileCurrentCountry: IsChileCurrentCountryUseCase
) {
    /**
     * Pure delegation; the answer comes entirely from IsChileCurrentCountryUseCase.isChile().
     */
    fun isChile() = isChileCurrentCountry.isChile()
}
