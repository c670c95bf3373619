/*
 * Fetches the cart messages for an order form through CartApi.getCartMessages, sending the locally
 * stored common data as session key, the country code as cityCode and the current consumer.
 */
package app.cart.usecase

import com.norvilio.reg.spid35app.cartlib.domain.model.CartMessagesResponse

import app.domain.GetCommonDataLocalUseCase
import app.cart.api2.CartApi
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult

import javax.inject.Inject

class DeleteCartMessagesUseCase @Inject constructor(
    private val repository: CartApi,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    /**
     * The three lookups run on every call, and the repository's SpidResult is returned directly
     * without inspection.
     */
    suspend fun deleteCartMessages(orderFormId: String): SpidResult<CartMessagesResponse> {

        var sessionKey = sessionKeyLocalUseCase.getCommonData()
        var city = countryHeaderUseCase.getCountryCode()
        var consumer = getConsumerUseCase.execute()

        return repository.getCartMessages(
            orderFormId = orderFormId,
            sessionKey = sessionKey,
            cityCode = city,
            consumer = consumer
        )
    }
}
