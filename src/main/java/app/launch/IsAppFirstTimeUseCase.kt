package app.launch

import app.result4.SpidResult
import javax.inject.Inject
import terms.acceptance.TermsAcceptanceSource

/**
 * Tells whether the app runs for the first time: the entity is that flag.
 */
class IsAppFirstTimeUseCase @Inject constructor(
    private val termsAcceptanceSource: TermsAcceptanceSource
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> execute(): SpidResult<T> = termsAcceptanceSource.hasAcceptedTerms() as SpidResult<T>
}
