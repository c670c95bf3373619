/*
 * Contract for loading one product's detail. It takes product, store, seller and user ids plus an
 * ecommerce-origin flag, suspends, and returns the detail wrapped in SpidResult.
 */
package productdetail.data

import app.result4.SpidResult
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail

interface ProductDetailRepository {
    suspend fun fetchProductDetail(
        productId: String,
        instoreId: String,
        sellerId: String,
        userId: String,
        isEcommerceOrigin: Boolean
    ): SpidResult<ProductDetail>
}
