/*
 * Cancels an order by reading the stored consumer, country code and common session data, then
 * handing them with the body to the repository, whose SpidResult is returned unchanged.
 */
package app.orders

import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.order.model.CancelOrderBody
import app.order.model.CancelOrder as CancelOrderResult
import app.orders2.OrdersRepository
import app.result4.SpidResult
import javax.inject.Inject

class CancelOrderUseCase @Inject constructor(
    private val repository: OrdersRepository,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend fun cancelOrder(body: CancelOrderBody): SpidResult<CancelOrderResult> {
        val consumer = getConsumerLocalUseCase.execute()
        val country = getCountryHeaderUseCase.getCountryCode()
        val key = getSessionKeyLocalUseCase.getCommonData()
        // The cancel goes through the repository's getSseStatus, and each lookup above feeds one
        // of its arguments.
        return repository.getSseStatus(consumer, country, key, body)
    }
}
