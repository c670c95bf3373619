package app.domain

import javax.inject.Inject

class IsCountryMismatchUseCase @Inject constructor(
    private val verifyCurrentCountryUseCase: VerifyCurrentCountryUseCase,
) {
    /**
     * The answer comes straight from VerifyCurrentCountryUseCase.isMismatch(), unchanged.
     */
    fun isMismatch(): Boolean = verifyCurrentCountryUseCase.isMismatch()
}
