/*
 * Reports whether the terms were accepted and refreshes them.
 */
package terms.acceptance

import app.result4.SpidResult

interface TermsAcceptanceSource {
    suspend fun hasAcceptedTerms(): SpidResult<Boolean>
    suspend fun refreshTerms()
}
