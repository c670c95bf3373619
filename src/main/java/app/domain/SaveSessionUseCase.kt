package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

class SaveSessionUseCase @Inject constructor(private val repository: AddressRepository) {
    /**
     * Forwards the order number unchanged to AddressRepository.removePendingDetailOrderNumber and
     * suspends until it returns.
     */
    suspend fun removePendingDetailOrderNumber(orderNumber: String) {
        repository.removePendingDetailOrderNumber(orderNumber)
    }
}
