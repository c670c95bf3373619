/*
 * Loads one product's details from the product-detail repository for the current consumer, country
 * and seller. The consumer id, country code and seller name are each fetched in turn before the
 * single repository call, and the repository's result is returned unchanged.
 */
package app.injection.bound

import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.IsChileCountryUseCase
import app.inject.session.GetSellerLocalUseCase
import app.productdetail2.ProductDetailRepository
import app.result4.SpidResult
import javax.inject.Inject

class GetProductUseCase @Inject constructor(
    private val repository: ProductDetailRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val shouldShowWithoutStockProducts: IsChileCountryUseCase
) {
    suspend fun getProduct(productId: String): SpidResult<ProductDetail> {
        val consumerId = getConsumerUseCase.execute()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        // The seller name is converted with toString and passed to the repository as the cluster
        // id.
        val clusterId = getSellerLocalUseCase.getSellerLocal().sellerName.toString()
        // This flag is the negation of the injected check, so it is true whenever isChile()
        // returns false.
        val isChile = !shouldShowWithoutStockProducts.isChile()
        return repository.fetchProductDetail(
            consumerId,
            countryCode,
            clusterId,
            productId,
            isChile
        )
    }
}
