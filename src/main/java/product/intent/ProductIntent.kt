/*
 * Lists product-screen actions as a sealed hierarchy. Data classes carry a ProductModel, a SKU or
 * a flag. Objects mark payload-free events such as screen start, stop, retry and cart refresh.
 */
package product.intent

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

sealed class ProductIntent {
    data class GetInitialProductParamsUiIntent(val productModel: ProductModel) : ProductIntent()
    data class AddToCartUiIntent(val productModel: ProductModel) : ProductIntent()
    data class OnIsAdultDialogButtonClickedUiIntent(val checked : Boolean, val productModel: ProductModel) : ProductIntent()
    data class RemoveFromCartUiIntent(val productModel: ProductModel) : ProductIntent()
    data class GetInitialCartValueUiIntent(val isForDeeplink: Boolean) : ProductIntent()
    /**
     * Has the same name and payload as ProductWsIntent.GetProductFromWsUiIntent, but the two are
     * distinct types, so neither matches a `when` over the other hierarchy.
     */
    data class GetProductFromWsUiIntent(val sku : String) : ProductIntent()
    object ProductReloadIntent : ProductIntent()
    object ProductRetryIntent : ProductIntent()
    object ProductDismissIntent: ProductIntent()
    object ProductBackIntent: ProductIntent()
    object ProductSelectedIntent : ProductIntent()
    object ProductScreenStartIntent : ProductIntent()
    object ProductScreenStopIntent : ProductIntent()
    object ProductDetailsOpenIntent : ProductIntent()
    object CartRefreshIntent : ProductIntent()
}
