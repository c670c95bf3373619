/*
 * Reloads the cart for an order form after first fetching its cart messages. The messages call
 * must yield an entity, whose refreshSession value is passed to the session refresh; otherwise its
 * errKey and exception are returned with a null entity and CartApi.getCart is never called.
 */
package app.cart.usecase

import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel

import app.domain.GetCommonDataLocalUseCase
import app.cart.api2.CartApi
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult

import javax.inject.Inject

class EmptyCartUseCase @Inject constructor(
    private val repository: CartApi,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val deleteCartMessagesUseCase: DeleteCartMessagesUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val refreshSessionUseCase: RefreshSessionUseCase
) {
    suspend fun emptyCart(orderFormId: String): SpidResult<CartModel> {
        val deleteResult = deleteCartMessagesUseCase.deleteCartMessages(orderFormId)
        deleteResult.entity?.let {
            refreshSessionUseCase.refreshSession(it.refreshSession)
        } ?: return SpidResult(entity = null, exception = deleteResult.exception, errKey = deleteResult.errKey)

        // These header values are read only after refreshSession has run, not before the messages
        // call.
        var sessionKey = sessionKeyLocalUseCase.getCommonData()
        var city = countryHeaderUseCase.getCountryCode()
        var consumer = getConsumerUseCase.execute()

        return repository.getCart(
            orderFormId = orderFormId,
            sessionKey = sessionKey,
            cityCode = city,
            consumer = consumer
        )
    }
}
