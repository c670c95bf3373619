/*
 * Loads one page of products for a category path. The PathCategory argument is changed in place
 * with the current consumer and country code. It is then sent with the local seller's name as the
 * query and a flag for including subcategories.
 */
package categories.domain

import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.IsChileCountryUseCase

import app.categories.repository.CategoryService

import app.inject.session.GetSellerLocalUseCase

import app.result4.SpidResult

import javax.inject.Inject

class GetProductsPaginationUseCase @Inject constructor(
    private val repository: CategoryService,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val shouldShowWithoutStockProducts: IsChileCountryUseCase
) {
    suspend fun getProductsPaging(paging: PathCategory): SpidResult<Products>{
        paging.consumer = getConsumerUseCase.execute()
        paging.xCountry = getCountryHeaderUseCase.getCountryCode()
        // A null seller name sends an empty query. includeSubcategories is the negation of
        // isChile(), so subcategories are left out only when that check returns true.
        return repository.getProducts(
            query = getSellerLocalUseCase.getSellerLocal().sellerName ?: "",
            path = paging,
            includeSubcategories = !shouldShowWithoutStockProducts.isChile()
        )
    }
}
