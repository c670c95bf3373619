/*
 * Reads and writes the product search history as one whole object, through suspend calls wrapped
 * in SpidResult.
 */
package app.search.repository2

import app.result4.SpidResult
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory

interface SearchHistoryRepository {
    suspend fun getSearchHistory(): SpidResult<ProductSearchHistory>
    suspend fun saveSearchHistory(productSearchHistory: ProductSearchHistory): SpidResult<Boolean>
}
