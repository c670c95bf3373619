/*
 * Returns LocaleCheckUseCase.isTertiaryLocale() unchanged, with no caching or extra checks.
 */
package app.domain

import javax.inject.Inject

class IsCountryPendingUseCase @Inject constructor(
    private val verifyCurrentCountryUseCase: LocaleCheckUseCase,
) {
    fun isPending(): Boolean = verifyCurrentCountryUseCase.isTertiaryLocale()
}
