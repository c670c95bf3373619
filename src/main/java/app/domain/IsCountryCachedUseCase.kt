/*
 * Returns LocaleCheckUseCase.isQuaternaryLocale() unchanged, with no caching or extra checks.
 */
package app.domain

import javax.inject.Inject

class IsCountryCachedUseCase @Inject constructor(
    private val verifyCurrentCountryUseCase: LocaleCheckUseCase,
) {
    fun isCached(): Boolean = verifyCurrentCountryUseCase.isQuaternaryLocale()
}
