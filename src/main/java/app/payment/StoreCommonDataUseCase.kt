/*
 * Stores the chosen payment method as checkout state by handing it straight to the address
 * repository, without any checks or changes.
 */
package app.payment

import app.data.repository.AddressRepository
import app.delivery.PaymentMethod
import javax.inject.Inject

class StoreCommonDataUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository
) {
    suspend fun saveCommonData(paymentMethod: PaymentMethod){
        commonDataRepository.saveCheckoutState(paymentMethod)
    }
}
