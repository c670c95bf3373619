package terms.data

import app.result4.SpidResult
import search.cache.SearchCacheHolder
import terms.acceptance.TermsAcceptanceSource

/**
 * Reads and sets the app's first-run flag through the cache holder's gateway.
 */
class TermsAcceptanceSourceImpl(
    private val holder: SearchCacheHolder
) : TermsAcceptanceSource {

    override suspend fun hasAcceptedTerms(): SpidResult<Boolean> = holder.cache.fetchFirstFlag()

    override suspend fun refreshTerms() {
        holder.cache.fetchSecondFlag()
    }
}
