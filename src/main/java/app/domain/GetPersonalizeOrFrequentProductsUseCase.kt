/*
 * Runs a product search for the current session. It gathers the session key, consumer id, country
 * code and seller alias from local sources, then calls the repository search with the caller's
 * needsTouch value.
 */
package app.domain

import app.data.repository.AddressRepository
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import javax.inject.Inject
import logging.Logger as Logger2

class GetPersonalizeOrFrequentProductsUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val consumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend fun execute(needsTouch: String): SpidResult<ProductsResponse> {
        val sessionKey = sessionKeyLocalUseCase.getCommonData()
        val consumerId = consumerUseCase.execute()
        val country = countryHeaderUseCase.getCountryCode()
        val sellerAlias = getSellerLocalUseCase.getSellerLocal().sellerName
        // Only the session key and seller alias are checked. Both must be non-null and non-empty
        // for the search to run, while the consumer id and country are passed on as read.
        return if (!sessionKey.isNullOrEmpty() && !sellerAlias.isNullOrEmpty()) {
            repository.searchProducts(
                sessionKey,
                country,
                consumerId,
                sellerAlias,
                needsTouch
            )
        } else {
            // In that case no request is made. A generic error is logged and returned as a
            // SpidResult that carries only the exception.
            val exception = Throwable("Error")
            Logger2.d(exception)
            SpidResult(exception = exception)
        }
    }
}
