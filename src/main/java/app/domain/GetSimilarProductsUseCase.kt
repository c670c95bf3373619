/*
 * Requests a page of products from the repository from locally stored common data, country code,
 * consumer and seller name, or returns a logged failure when local values are missing.
 */
package app.domain

import app.data.repository.AddressRepository
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import logging.Logger as Logger2
import javax.inject.Inject

class GetSimilarProductsUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val consumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase,
) {
    suspend fun execute(
        query: String?,
        limit: Int?,
        offset: Int?,
    ): SpidResult<ProductsResponse> {
        val sessionKey = sessionKeyLocalUseCase.getCommonData()
        val consumerLocal = consumerUseCase.execute()
        val countryCode = countryHeaderUseCase.getCountryCode()
        val sellerLocal = getSellerLocalUseCase.getSellerLocal()

        // A request is made only when both the common data string and the seller name are
        // non-empty; all four local values are read beforehand either way.
        return if (sessionKey.isNotEmpty() && !sellerLocal.sellerName.isNullOrEmpty()) {
            // Common data goes to queryValue, the country code to accessToken, the consumer to
            // storeId and the seller name to sortBy, while query, limit and offset pass through
            // unchanged.
            repository.getProductsPage(
                queryValue = sessionKey,
                accessToken = countryCode,
                storeId = consumerLocal,
                sortBy = sellerLocal.sellerName,
                filter = query,
                maxItems = limit,
                offset = offset,
            )
        } else {
            val error = Throwable("Error")
            Logger2.d(error)
            SpidResult(exception = error)
        }
    }
}
