package ui.intent3

import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

/**
 * Sealed, so a `when` over it needs no else branch.
 */
sealed class CollectionIntent {
    /**
     * product is var, so equality follows any reassignment.
     */
    data class NavigateProductDetailUiIntent(var product: ProductResponse) : CollectionIntent()

    data class GetCollectionUiIntent(val collectionId: String) : CollectionIntent()

    data class NavigateToSimilarProductsUiIntent(var product: ProductResponse) : CollectionIntent()

    /** The header action: the list closes. */
    object CloseProductUiIntent : CollectionIntent()

    /** The expired-session dialog was dismissed: the cached session is reset. */
    object ResetUnauthorizedUserUiIntent : CollectionIntent()
}
