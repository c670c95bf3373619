/*
 * Runs a paged product search. It fills the given category path with the current consumer and
 * country code, derives the out-of-stock flag, and asks the search repository for that page.
 */
package app.factories

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.IsChileCountryUseCase
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import app.search.repository.SearchRepository
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Products
import javax.inject.Inject

class ProductsByWordUseCase @Inject constructor(
    private val repository: SearchRepository,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val shouldShowWithoutStockProducts: IsChileCountryUseCase
){
    suspend fun getProductsByWordPagination(pathCategory: PathCategory) : SpidResult<Products>{
        val seller = getSellerLocalUseCase.getSellerLocal()
        // Unlike the autocomplete lookup, a missing seller name does not throw here; the search
        // goes ahead with an empty name.
        val sellerName = seller.sellerName ?: ""
        val consumer = getConsumerUseCase.execute()
        // These assignments change the caller's object, so the values stay set on it after the
        // call.
        pathCategory.consumer = consumer
        pathCategory.xCountry = getCountryHeaderUseCase.getCountryCode()
        val hideProductsOutOfStock = shouldShowWithoutStockProducts.isChile().not()
        return repository.searchProducts(sellerName, pathCategory, hideProductsOutOfStock)
    }
}
