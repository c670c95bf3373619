/*
 * Closed set of product requests: four payload-free singletons plus three classes carrying either
 * upselling groups or a product with its list name.
 */
package cart.intent

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem

sealed class ProductIntent {
    object ShowProductIntent : ProductIntent()
    object DismissProductIntent : ProductIntent()
    object ClearProductIntent:ProductIntent()
    object EmptyProductIntent : ProductIntent()
    /**
     * Plain class, so equality is by identity: two intents holding equal maps are not equal.
     */
    class UpsellingItemsIntent(val mapUpSelling: Map<UpsellingResponseItem, List<ProductModel>>) : ProductIntent()
    data class AddToCartUiIntent(val productModel: ProductModel, val itemListName: String) : ProductIntent()
    data class RemoveFromCartUiIntent(val productModel: ProductModel, val itemListName: String) : ProductIntent()
}
