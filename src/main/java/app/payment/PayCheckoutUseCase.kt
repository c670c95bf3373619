/*
 * Sends a checkout payment request. It builds a bearer authorization string from locally stored
 * common data, gathers the consumer value and the country code, and passes them with the request
 * body to the repository, whose result is returned unchanged.
 */
package app.payment

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import javax.inject.Inject

class PayCheckoutUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase

) {
    suspend fun payForCheckout(body: PaymentRequestBody): SpidResult<PaymentResponseBody> {
        val authorizationToken =
            StringBuilder()
                .append("Bearer ")
                .append(getSessionKeyLocalUseCase.getCommonData())
                .toString()
        // The argument names follow the repository's signature: the bearer string goes as userId,
        // the consumer value as sessionId and the country code as cartId.
        return commonDataRepository.requestPayment(
            userId = authorizationToken,
            sessionId = getConsumerUseCase.execute(),
            cartId = headerUseCase.getCountryCode(),
            requestBody = body
        )
    }

}
