package pg

import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail

/**
 * The state of a product loaded by SKU (rg.ProductDetailViewModel).
 */
sealed class ProductDetailState {
    object Idle : ProductDetailState()
    object Loading : ProductDetailState()
    data class Loaded(val product: ProductDetail) : ProductDetailState()
    object Empty : ProductDetailState()
    data class Error(val errorKey: String? = null) : ProductDetailState()
}
