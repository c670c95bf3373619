/*
 * Fetches the saved payment cards through the repository, sending a Bearer-prefixed session key,
 * the consumer value and the country code.
 */
package app.payment

import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import javax.inject.Inject

class ListCardsUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend fun getAllCards(): SpidResult<List<PaymentCard>> {
        // No other arguments are sent, and the repository's result, whether success or failure, is
        // returned unchanged.
        return commonDataRepository.getPaymentCards(
            "Bearer ${getSessionKeyLocalUseCase.getCommonData()}",
            getConsumerUseCase.execute(),
            headerUseCase.getCountryCode()
        )
    }
}
