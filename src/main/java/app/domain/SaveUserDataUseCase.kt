package app.domain

import app.data.repository.AddressRepository
import javax.inject.Inject

/**
 * Passes the order number to AddressRepository.removePendingAnalyticsOrderNumber unchanged; no validation happens here.
 */
class SaveUserDataUseCase @Inject constructor(private val repository: AddressRepository) {
    suspend fun removePendingAnalyticsOrderNumber(orderNumber: String) {
        repository.removePendingAnalyticsOrderNumber(orderNumber)
    }
}
