/*
 * Describes the catalog's possible states as a closed hierarchy, so a when over CatalogState can
 * be exhaustive. Category, subcategory and product-map results are nested sealed groups, each with
 * a Success payload and error variants, while SellerResult carries a Seller and Loading and
 * Initial carry no data.
 */
package app.catalog.state

import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import seller.Seller

sealed class CatalogState {

    sealed class CategoriesResult : CatalogState() {
        data class Success(val categories: CategoriesResponse) : CategoriesResult()
        data class ErrorGeneral(val error: String) : CategoriesResult()
        /**
         * The Throwable is private, so callers can match this case only by its type, not read the
         * cause.
         */
        data class Error(private val error: Throwable) : CategoriesResult()
    }

    sealed class SubcategoriesResult: CatalogState() {
        data class Success(val categories: SubcategoriesResponse) : SubcategoriesResult()
        data class ErrorGeneral(val error: String) : SubcategoriesResult()
        data class Error(private val error: Throwable) : SubcategoriesResult()
    }

    sealed class ProductMapResult: CatalogState() {
        object Idle : ProductMapResult()
        data class Success(val productMap: HashMap<String, Int>) : ProductMapResult()
        data class Error(private val error: Throwable) : ProductMapResult()
    }

    data class SellerResult(val seller: Seller) : CatalogState()

    object Loading : CatalogState()

    object Initial : CatalogState()
}
