/*
 * Sealed product actions: one carrying a sku, plus the stateless Idle and Empty objects.
 */
package app.product.action

sealed class ProductAction {
    data class GetProductFromWsAction(val sku: String) : ProductAction()
    object Idle : ProductAction()
    object Empty : ProductAction()
}
