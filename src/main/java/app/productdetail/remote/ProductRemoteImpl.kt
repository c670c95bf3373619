/*
 * Fetches one SKU from the catalog web service and turns the HTTP response into a SpidResult that
 * holds either a ProductDetail or an error. A 200 response with a body is checked first for a
 * non-200 status field and then for an empty product list before it is mapped with
 * toProductDetail. Any other response ends as a failure carrying the HTTP message.
 */
package app.productdetail.remote

import app.productdetail.mapper.toProductDetail
import app.result4.SpidResult
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail
import logging.Logger as Logger2
import productdetail.data.ProductDetailRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class ProductRemoteImpl @Inject constructor(private val webServiceRetrofitCatalog: ProductWebService) :
        ProductDetailRepository {

    override suspend fun fetchProductDetail(
            xConsumer : String,
            xCountry : String,
            seller : String,
            sku : String,
            onlyAvailable : Boolean
    ): SpidResult<ProductDetail> {
        // Any thrown exception, network failures included, is logged and returned as a failed
        // result. Only cancellation is rethrown.
        return try {
            // The API key header is always NetworkConstants.apiCms, and the caller supplies the
            // other values.
            val response = webServiceRetrofitCatalog.fetchSku(
                    xConsumer,
                    xCountry,
                    NetworkConstants.apiCms,
                    seller,
                    sku,
                    onlyAvailable
            )
            if (response.code() == 200) {
                val body = response.body()
                // This return leaves the function, so the fallback below runs only for codes other
                // than 200, such as 404 or 500.
                return if (body != null) {
                    // A null status counts as success, while a body status of 404 yields errKey
                    // "404" with the HTTP message, even though the HTTP code was 200.
                    if (body.status != null && body.status != 200) {
                        SpidResult(
                                errKey = body.status.toString(),
                                exception = Exception(response.message()),
                        )
                    } else {
                        if (body.products.isEmpty()) {
                            SpidResult(errKey = "empty_product_detail", exception = Exception())
                        } else {
                            SpidResult(entity = body.toProductDetail())
                        }
                    }
                } else {
                    SpidResult(exception = Exception(response.message()))
                }
            }
            SpidResult(exception = Exception(response.message()))
        } catch (e : CancellationException) {
            throw e
        } catch (e : Exception) {
            Logger2.log(e)
            SpidResult(exception = e)
        }
    }
}
