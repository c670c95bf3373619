/*
 * Loads the product list tied to the cached session and the current seller. The session key,
 * consumer, country code and seller are all read first. The repository is called only when both
 * the session key and the seller name are non-empty. Otherwise a failed SpidResult is returned
 * rather than thrown.
 */
package app.domain

import app.data.repository.AddressRepository
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import javax.inject.Inject

class GetProductsThoughtForYouUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val consumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase
    ) {
    suspend fun execute(): SpidResult<ProductsResponse> {
        val sessionKey = sessionKeyLocalUseCase.getCommonData()
        val consumerCategory = consumerUseCase.execute()
        val countryHeader = countryHeaderUseCase.getCountryCode()
        val sellerLocal = getSellerLocalUseCase.getSellerLocal()
        // An empty session key alone, or a null or empty seller name alone, is enough to take the
        // error branch.
        return if (sessionKey.isNotEmpty() && sellerLocal.sellerName.isNullOrEmpty().not()) {
            repository.findProducts(
                sessionKey,
                countryHeader,
                consumerCategory,
                sellerLocal.sellerName
            )
        } else SpidResult(exception = Throwable("Error"))
    }
}
