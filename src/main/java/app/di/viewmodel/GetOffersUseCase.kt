/*
 * Fetches offers by collecting the consumer, country code and local seller name from other use
 * cases and passing them, in that order, to OffersService.fetchOffers, returning its SpidResult
 * unchanged.
 */
package app.di.viewmodel

import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.inject.session.GetSellerLocalUseCase
import app.offers3.OffersService
import app.result4.SpidResult
import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse
import javax.inject.Inject

class GetOffersUseCase @Inject constructor(
    private val repository: OffersService,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase
    ) {
    suspend fun execute(): SpidResult<OffersWrapperResponse>{
        val consumer = getConsumerUseCase.execute()
        val country = getCountryHeaderUseCase.getCountryCode()
        // A null seller name is sent as an empty string rather than skipping the request.
        val seller = getSellerLocalUseCase.getSellerLocal().sellerName ?: ""
        return repository.fetchOffers(
            consumer,
            country,
            seller
        )
    }
}
