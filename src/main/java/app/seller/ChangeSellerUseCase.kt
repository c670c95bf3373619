/*
 * Changes the active seller once a locally stored session key exists. It sends the key, the
 * consumer value, cyon and the seller id in the request body to the repository.
 */
package app.seller

import app.data.repository.AddressRepository
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import logging.Logger as Logger2
import javax.inject.Inject

class ChangeSellerUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend fun changeSeller(cyon: String, sellerId: String): SpidResult<ChangeSellerResponse> {
        val body = ChangeSellerRequestBody(sellerId)
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // A null or empty key is logged and returned as a failed SpidResult, so neither the
        // consumer lookup nor the repository call runs.
        if (sessionKey.isNullOrEmpty()) {
            val exception = Throwable("error")
            Logger2.logger.d(exception)
            return SpidResult(exception = exception)
        }
        val rutIdNumber: String = getConsumerUseCase.execute()
        return repository.changeSeller(sessionKey, rutIdNumber, cyon, body)
    }
}
