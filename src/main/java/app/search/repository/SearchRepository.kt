/*
 * Contract for product search, for saving and reading search history, and for autocomplete
 * suggestions. Every method is a suspend function whose outcome comes back wrapped in a
 * SpidResult. Search and autocomplete both take an onlyAvailable flag, and autocomplete also takes
 * country and seller codes.
 */
package app.search.repository

import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.Products
import app.result4.SpidResult

interface SearchRepository {
    suspend fun searchProducts(query: String, pathCategory: PathCategory, onlyAvailable: Boolean): SpidResult<Products>
    suspend fun saveSearchHistory(productSearchHistory: ProductSearchHistory): SpidResult<Boolean>
    suspend fun getSearchHistory(): SpidResult<ProductSearchHistory>
    suspend fun getAutocompleteList(query: String, countryCode: String, sellerCode: String, onlyAvailable: Boolean): SpidResult<AutocompleteList>
}
