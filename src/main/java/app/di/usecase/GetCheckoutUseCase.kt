/*
 * Builds a checkout request from three pieces gathered in turn: a bearer token made from locally
 * stored common data, the consumer id, and the country code. These go with the store id and
 * loyalty card number to the repository's checkout call, whose result is returned unchanged.
 */
package app.di.usecase

import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import javax.inject.Inject

class GetCheckoutUseCase
    @Inject
    constructor(
        private val commonDataRepository: AddressRepository,
        private val headerUseCase: GetCountryHeaderUseCase,
        private val getConsumerUseCase: GetConsumerUseCase,
        private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    ) {
        suspend fun getCheckout(
            storeId: String,
            loyaltyCardNumber: String
        ): SpidResult<Checkout> {
            // The stored value gets a "Bearer " prefix to form the authorization value.
            val token = "Bearer ${getSessionKeyLocalUseCase.getCommonData()}"
            val id = getConsumerUseCase.execute()
            val country = headerUseCase.getCountryCode()
            return commonDataRepository.getCheckout(token, id, country, storeId,loyaltyCardNumber)
        }
    }
