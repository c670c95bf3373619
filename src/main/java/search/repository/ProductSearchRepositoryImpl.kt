/*
 * Serves each SearchRepository call from one side of the injected DualSource. Reading and saving
 * search history go to its cache, while product search and autocomplete go to its remote. Each
 * result is returned as received, with no mapping or fallback between the two sources.
 */
package search.repository

import app.result4.SpidResult
import app.search.repository.SearchRepository
import app.sync.DualSource
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.Products
import javax.inject.Inject

class ProductSearchRepositoryImpl @Inject constructor(
    private val dataSourceFactory: DualSource,
) : SearchRepository {

    override suspend fun getSearchHistory(): SpidResult<ProductSearchHistory> = dataSourceFactory.cache.getSearchHistory()

    override suspend fun searchProducts(query: String, pathCategory: PathCategory, codCredito: Boolean): SpidResult<Products> {
        return dataSourceFactory.remote.searchProducts(query, pathCategory, codCredito)
    }

    override suspend fun saveSearchHistory(history: ProductSearchHistory): SpidResult<Boolean> = dataSourceFactory.cache.saveSearchHistory(history)

    override suspend fun getAutocompleteList(bannerId: String, cca: String, query: String, isA35Compatible: Boolean): SpidResult<AutocompleteList> {
        // The remote call receives cca before bannerId, which is the reverse of this method's own
        // parameter order.
        return dataSourceFactory.remote.getAutocompleteList(cca, bannerId, query, isA35Compatible)
    }
}
