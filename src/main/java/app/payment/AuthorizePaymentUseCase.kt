/*
 * Asks the repository to authorize a payment for a cart and device. It sends the stored session
 * key, the consumer value and the country code alongside them.
 */
package app.payment

import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import javax.inject.Inject

class AuthorizePaymentUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    /**
     * A null cardId sends no body, while a non-null one is wrapped, so "c1" becomes
     * AuthorizePaymentBody("c1"). The session, consumer and country lookups run in argument order
     * before the repository call, and its result is returned unchanged.
     */
    suspend fun execute(
        cartId: String,
        deviceId: String,
        cardId: String?
    ): SpidResult<AuthorizePaymentResponse> {
        // Unlike the other payment use cases, the session key goes without a "Bearer " prefix;
        // cartId and deviceId pass through as given.
        return commonDataRepository.authorizePayment(
            getSessionKeyLocalUseCase.getCommonData(),
            getConsumerUseCase.execute(),
            headerUseCase.getCountryCode(),
            cartId,
            deviceId,
            cardId?.let { AuthorizePaymentBody(it) }
        )
    }
}
