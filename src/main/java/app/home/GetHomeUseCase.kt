/*
 * Loads the home response only when a locally stored seller name exists, and passes the consumer
 * and country code along with it.
 */
package app.home

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import home.remote.HomeService
import javax.inject.Inject
import logging.Logger as Logger2

class GetHomeUseCase @Inject constructor(
    private val repository: HomeService,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase
) {

    /**
     * Ensures the seller name is available before calling the repository.
     */
    suspend fun getHome(): SpidResult<HomeResponse> {
        val sellerName = getSellerLocalUseCase.getSellerLocal().sellerName

        // A null or empty seller name returns a failed SpidResult holding a logged generic
        // Throwable, and the home service is never called.
        if (sellerName.isNullOrEmpty()) {
            val exception = Throwable("Error")
            Logger2.d(exception)
            return SpidResult(exception = exception)
        }

        // The consumer and country code are read again on each call and passed in that order ahead
        // of the seller name.
        return repository.fetchHome(
            getConsumerUseCase.execute(),
            getCountryHeaderUseCase.getCountryCode(),
            sellerName ?: ""
        )
    }
}
