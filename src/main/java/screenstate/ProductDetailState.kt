package screenstate

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * What the product detail view model tells its screen (ProductDetailScreen reads it as
 * ProductDetailEvent).
 */
sealed class ProductDetailState {
    data class ProductLoaded(val product: ProductModel) : ProductDetailState()
    object NotFound : ProductDetailState()
    data class Error(val errorCode: String? = null) : ProductDetailState()
    data class Message(val errorCode: String?) : ProductDetailState()
    /** The cart icon was tapped with a loaded cart: the screen opens the cart. */
    object Ready : ProductDetailState()
    object GoToLogin : ProductDetailState()
    /** The last event was handled. */
    object Selected : ProductDetailState()
    object Cleared : ProductDetailState()
}
