/*
 * Returns the repository's cached checkout state as a PaymentMethod result, with no session,
 * consumer or country values sent.
 */
package app.payment

import app.data.repository.AddressRepository
import app.delivery.PaymentMethod
import app.result4.SpidResult
import javax.inject.Inject

class GetCommonPaymentDataUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun getCommonPaymentData(): SpidResult<PaymentMethod> {
        return commonDataRepository.getCachedCheckoutState()
    }
}
