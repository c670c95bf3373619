/*
 * Returns LocaleCheckUseCase.isPrimaryLocale() unchanged, with no caching or extra checks.
 */
package app.domain

import javax.inject.Inject

class IsCountryValidUseCase @Inject constructor(
    private val verifyCurrentCountryUseCase: LocaleCheckUseCase,
) {
    fun isValid(): Boolean = verifyCurrentCountryUseCase.isPrimaryLocale()
}
