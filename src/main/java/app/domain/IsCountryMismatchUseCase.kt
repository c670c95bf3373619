/*
 * Returns LocaleCheckUseCase.isSecondaryLocale() unchanged, with no caching or extra checks.
 */
package app.domain

import javax.inject.Inject

class IsCountryMismatchUseCase @Inject constructor(
    private val verifyCurrentCountryUseCase: LocaleCheckUseCase,
) {
    fun isMismatch(): Boolean = verifyCurrentCountryUseCase.isSecondaryLocale()
}
