package app.domain

import javax.inject.Inject

class IsCountryValidUseCase @Inject constructor(
    private val verifyCurrentCountryUseCase: VerifyCurrentCountryUseCase,
) {
    /**
     * Delegates entirely to VerifyCurrentCountryUseCase and adds no logic of its own.
     */
    fun isValid(): Boolean = verifyCurrentCountryUseCase.isValid()
}
