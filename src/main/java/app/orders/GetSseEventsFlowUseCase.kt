/*
 * Opens a stream of Sse events for one order. Invoke collects the country code, stored consumer
 * and common session data, then returns the repository's flow of SpidResult-wrapped events.
 */
package app.orders

import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.orders2.OrdersRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSseEventsFlowUseCase @Inject constructor(
    private val repository: OrdersRepository,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend operator fun invoke(orderId: String): Flow<SpidResult<SseEvent>> {
        val country = getCountryHeaderUseCase.getCountryCode()
        val consumer = getConsumerLocalUseCase.execute()
        val key = getSessionKeyLocalUseCase.getCommonData()
        // The country code is passed before the consumer here, the reverse of the other repository
        // calls in these use cases.
        return repository.observeSseEvents(country, consumer, key, orderId)
    }
}
