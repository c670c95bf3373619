/*
 * Declares a suspending fetch of one product's detail, keyed by product, seller, category and
 * channel, and wrapped in a SpidResult.
 */
package app.productdetail2

import app.result4.SpidResult
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail

interface ProductDetailRepository {
    suspend fun fetchProductDetail(
        productId: String,
        sellerId: String,
        categoryId: String,
        channel: String,
        refresh: Boolean
    ): SpidResult<ProductDetail>
}
