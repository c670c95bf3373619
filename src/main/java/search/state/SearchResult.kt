/*
 * Sealed hierarchy of search screen states. Nested sealed groups cover product, history and
 * autocomplete results and simple outcomes, and there are singleton Initial, Idle and Cleared
 * states and a seller result. A when over SearchResult can therefore be exhaustive.
 */
package search.state

import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.Products
import seller.Seller

sealed class SearchResult {
    sealed class ProductsResult() : SearchResult() {
        /**
         * The field is var, so the contents can be replaced after creation, and equals and
         * hashCode follow the current value.
         */
        data class Success(var products: Products) : ProductsResult()
        data class ErrorGeneral(val error: String) : ProductsResult()
        /**
         * The throwable defaults to null, unlike the non-null Error cases in the history and
         * simple groups.
         */
        data class Error(
            var error: Throwable? = null
        ) : ProductsResult()

        /**
         * Only product results have a Loading state.
         */
        object Loading : ProductsResult()
    }

    sealed class SearchHistoryResult() : SearchResult() {
        data class Success(var productSearchHistory: ProductSearchHistory) : SearchHistoryResult()
        data class ErrorGeneral(val error: String) : SearchHistoryResult()
        data class Error(val error: Throwable) : SearchHistoryResult()
    }

    /**
     * Autocomplete has no Throwable case, only a message error.
     */
    sealed class AutocompleteResult() : SearchResult() {
        data class Success(var autocompleteList: AutocompleteList) : AutocompleteResult()
        data class ErrorGeneral(val error: String) : AutocompleteResult()
    }

    sealed class SimpleResult() : SearchResult() {
        data class Error(val error: Throwable) : SimpleResult()

        data class ErrorGeneral(val error: String) : SimpleResult()
        object Empty : SimpleResult()
    }

    object Initial : SearchResult()
    object Idle : SearchResult()
    object Cleared : SearchResult()
    data class SellerResult(val seller: Seller) : SearchResult() {
        /**
         * The output names GetSellerResult, not the class name SellerResult.
         */
        override fun toString(): String {
            return "GetSellerResult(seller=$seller)"
        }
    }
}
