/*
 * Answers true when either injected check holds.
 */
package app.domain

import javax.inject.Inject

class IsArgentinaOrBrazilUseCase @Inject constructor(
    private val isArgentinaCurrentCountry: IsCountryValidUseCase,
    private val isBrazilCurrentCountry: IsCountryMismatchUseCase
) {
    operator fun invoke(): Boolean {
        // isMismatch runs first; if it is true, isValid is never called.
        return isBrazilCurrentCountry.isMismatch() || isArgentinaCurrentCountry.isValid()
    }
}
