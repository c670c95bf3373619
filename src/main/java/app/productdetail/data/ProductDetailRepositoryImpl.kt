/*
 * Fetches product details by forwarding the SKU, seller, store, zone and promotions flag unchanged
 * to the remote data source of the injected holder, and returns that result as is.
 */
package app.productdetail.data

import app.productdetail2.ProductDetailRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail
import javax.inject.Inject
import remote.RemoteHolder

class ProductDetailRepositoryImpl @Inject constructor(
    private val dataSourceFactory: RemoteHolder
) : ProductDetailRepository {

    override suspend fun fetchProductDetail(
        sku: String,
        sellerId: String,
        storeId: String,
        zoneId: String,
        withPromotions: Boolean,
    ): SpidResult<ProductDetail> {
        return dataSourceFactory.remote.fetchProductDetail(sku, sellerId, storeId, zoneId, withPromotions)

    }
}
