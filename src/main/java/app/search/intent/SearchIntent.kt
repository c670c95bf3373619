/*
 * Sealed set of search-screen intents: singleton objects for actions that carry no data, and data
 * classes that carry a product, query text or history entry, so a when over SearchIntent can be
 * exhaustive.
 */
package app.search.intent

import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory

sealed class SearchIntent {

    object LoadInitialIntent : SearchIntent()
    object RetryIntent : SearchIntent()

    data class NavigateProductDetail(val product: Product) : SearchIntent()

    data class NavigateToSimilarProductsUiIntent(val product: Product) : SearchIntent()

    object ClearSearchHistoryIntent : SearchIntent()
    /**
     * The query is carried as given; nothing here trims it or rejects an empty string.
     */
    data class GetProductAutocompleteList(val query: String) : SearchIntent()
    data class PutProductSearchHistory(val productSearchHistory: ProductSearchHistory) : SearchIntent()

    object NavigateBackIntent : SearchIntent()

    object DismissIntent : SearchIntent()

}
