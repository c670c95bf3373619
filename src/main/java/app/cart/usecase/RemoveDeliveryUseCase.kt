/*
 * Sends a delivery ID to CartApi.getDeliveryOptions together with the consumer, the country code
 * and the session key. A null or blank ID is rejected first.
 */
package app.cart.usecase

import app.cart.api2.CartApi
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import logging.Logger as Logger2
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import javax.inject.Inject

class RemoveDeliveryUseCase @Inject constructor(
    private val repository: CartApi,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
) {

    @Suppress("TooGenericExceptionThrown")
    suspend fun removeDelivery(deliveryId: String?): SpidResult<DeliveryResponse> {
        // An ID that is null, empty or whitespace-only, such as "  ", is logged and returned
        // inside a SpidResult as an exception, and no network call is made.
        if (deliveryId.isNullOrBlank()) {
            val exception = Exception("Failed to remove delivery")
            Logger2.logger.logException(exception)
            return SpidResult(
                exception = exception
            )
        }
        // The arguments are positional: consumer, country, deliveryId, then session key. After the
        // check above, deliveryId is smart-cast to a non-null String.
        return repository.getDeliveryOptions(
            getConsumerUseCase.execute(),
            getCountryHeaderUseCase.getCountryCode(),
            deliveryId,
            getSessionKeyLocalUseCase.getCommonData(),
        )
    }
}
