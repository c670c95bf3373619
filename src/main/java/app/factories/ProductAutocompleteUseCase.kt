/*
 * Builds autocomplete suggestions for a query: it reads the locally stored seller and consumer,
 * derives the out-of-stock flag, and passes all four values to the search repository.
 */
package app.factories

import app.domain.GetConsumerLocalUseCase
import app.domain.IsChileCountryUseCase
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import app.search.repository.SearchRepository
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import javax.inject.Inject

class ProductAutocompleteUseCase @Inject constructor(
    private val repository: SearchRepository,
    private val sellerLocalUseCase: GetSellerLocalUseCase,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val shouldShowWithoutStockProducts: IsChileCountryUseCase
) {
    suspend fun getProductAutocompleteList(query: String): SpidResult<AutocompleteList> {
        val seller = sellerLocalUseCase.getSellerLocal()
        // Throws a NullPointerException when the stored seller has no name, so the repository is
        // never called in that case.
        val sellerId = seller.sellerName!!
        val consumer = getConsumerLocalUseCase.execute()
        val hideProductsOutOfStock = shouldShowWithoutStockProducts.isChile().not()
        return repository.getAutocompleteList(sellerId, consumer, query, hideProductsOutOfStock)
    }
}
