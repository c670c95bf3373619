/*
 * Bundles the search-history repository and the product-search repository into one injectable
 * holder.
 */
package app.sync

import app.search.repository2.ProductSearchRepository
import app.search.repository2.SearchHistoryRepository
import javax.inject.Inject

class DualSource @Inject constructor(
    val cache: SearchHistoryRepository,
    val remote: ProductSearchRepository
)
