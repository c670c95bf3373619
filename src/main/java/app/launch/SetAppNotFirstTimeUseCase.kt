/*
 * Calls refreshTerms on the terms source, then returns a SpidResult built with no arguments,
 * whatever type T the caller asks for.
 */
package app.launch

import app.result4.SpidResult
import javax.inject.Inject
import terms.acceptance.TermsAcceptanceSource

/**
 * Records that the app has run once.
 */
class SetAppNotFirstTimeUseCase @Inject constructor(
    private val termsAcceptanceSource: TermsAcceptanceSource
) {
    suspend fun <T> execute(): SpidResult<T> {
        termsAcceptanceSource.refreshTerms()
        return SpidResult()
    }
}
