/*
 * Sealed set of product-screen events. Some carry a Product, a Category or an error, and the rest
 * are singletons for lifecycle and reload steps. Subtypes name the parent by its fully qualified
 * name, which resolves to this same class.
 */
package app.catalog.state2

import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class ProductEvent {
    data class NavigateProductDetail(val product: Product) : app.catalog.state2.ProductEvent()
    data class NavigateToSimilarProductsUiState(val product: Product) : app.catalog.state2.ProductEvent()
    data class Error(val error: Throwable) : app.catalog.state2.ProductEvent()
    /**
     * ErrorGeneral is the only case whose key can be omitted, and it then defaults to null.
     */
    data class ErrorGeneral(val errorKey: String? = null) : app.catalog.state2.ProductEvent()
    data class SetSubcategories(val category: Category) : app.catalog.state2.ProductEvent()
    object Start : app.catalog.state2.ProductEvent()
    object Pause : app.catalog.state2.ProductEvent()
    object Resume : app.catalog.state2.ProductEvent()
    object Stop : app.catalog.state2.ProductEvent()
    object Reset : app.catalog.state2.ProductEvent()
    object Reload : app.catalog.state2.ProductEvent()
    object Refresh : app.catalog.state2.ProductEvent()
}
