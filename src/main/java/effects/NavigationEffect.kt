/*
 * Models navigation outcomes as a sealed hierarchy. Two cases carry the Product to navigate with,
 * Error carries an optional code that defaults to null, and the rest are singletons. Because the
 * class is sealed, an exhaustive when must also cover Dismiss, Exit, Reset and Restart.
 */
package effects

import com.norvilio.reg.spid35app.search.domain.model.Product

sealed class NavigationEffect {
    data class NavigateProductDetail(val product: Product) : NavigationEffect()
    data class NavigateToSimilarProductsUiState(val product: Product) : NavigationEffect()

    object NavigateWishlist : NavigationEffect()
    object NavigateCart : NavigationEffect()
    object NavigateHome : NavigationEffect()
    object NavigateLogin : NavigationEffect()
    object NavigateBack : NavigationEffect()
    object NavigateFinish : NavigationEffect()
    object NavigateRetry : NavigationEffect()
    object NavigateCheckout : NavigationEffect()
    data class Error(val errorCode: String? = null) : NavigationEffect()
}
