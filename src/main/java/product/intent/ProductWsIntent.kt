/*
 * Two actions: fetch a product by SKU, or a payload-free cancel.
 */
package product.intent

sealed class ProductWsIntent {
    data class GetProductFromWsUiIntent(val sku : String) : ProductWsIntent()
    object ProductWsCancelIntent : ProductWsIntent()
}
