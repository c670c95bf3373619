/*
 * Lists the product screen's states: four singleton objects carry no data, and three data classes
 * carry a product or collection id. Because the class is sealed, a `when` over it can cover every
 * case without an `else`.
 */
package app.ui.state2

import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

sealed class ProductUiState {
    object ProductClosed : ProductUiState()

    object ProductLoading : ProductUiState()

    object ProductRefreshing : ProductUiState()

    object ProductReset : ProductUiState()

    data class NavigateToSimilarProductsUiState(
        var product: ProductResponse
    ): ProductUiState()

    data class NavigateProductDetailUiState(
        var product: ProductResponse
    ) : ProductUiState()

    data class GetCollectionUiState(
        var collectionId: String
    ) : ProductUiState()
}
