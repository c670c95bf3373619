/*
 * Builds a cart plus its removed-item list for an order form id. Cart messages are fetched and
 * their session refreshed before the cart is reloaded with refresh on, refreshed again and given
 * restrictions when available. A step without an entity ends the flow with that step's errKey and
 * exception.
 */
package app.cart.usecase

import com.norvilio.reg.spid35app.cartlib.domain.model.CartWithErrorsResponse
import com.norvilio.reg.spid35app.cartlib.domain.model.RemovedItems

import logging.Logger as Logger2
import app.result4.SpidResult

import javax.inject.Inject

class CollectCartErrorsUseCase @Inject constructor(
    private val getCartUseCase: GetCartUseCase,
    private val deleteCartMessagesUseCase: DeleteCartMessagesUseCase,
    private val refreshSessionUseCase: RefreshSessionUseCase,
    private val getRestrictionsUseCase: GetRestrictionsUseCase
) {
    suspend fun collectCartErrors(orderFormId: String): SpidResult<CartWithErrorsResponse> {
        var removedItems: List<RemovedItems> = emptyList()
        Logger2.debug("ErrorCart collectCartErrors: oderFormId=${orderFormId}")
        // A whitespace-only id such as "  " counts as blank and skips both network calls.
        if (orderFormId.isNotBlank()){

            val removedMessages = deleteCartMessagesUseCase.deleteCartMessages(orderFormId)
            // A null messages entity returns at once with that result's errKey and exception, so
            // getCart is never reached.
            removedMessages.entity?.let {
                refreshSessionUseCase.refreshSession(it.refreshSession)
            } ?: return SpidResult(entity = null, errKey = removedMessages.errKey, exception = removedMessages.exception)



            // With a non-blank id, getCart takes its updateCartOption path and passes refreshCart
            // on.
            val cart = getCartUseCase.getCart(orderFormId, refreshCart = true)
            val sessionResponse = cart.entity?.let {
                refreshSessionUseCase.refreshSession(it.refreshSession)
                // Only replace the default empty list when the cart reports removed items
                it.removedItems?.let { items -> if (items.isNotEmpty()) removedItems = items }
                // A restrictions result without an entity is ignored, and the cart is still
                // returned without restriction updates.
                getRestrictionsUseCase.getRestrictions().entity?.let{ restriction ->
                    it.updateRestrictions(restriction)
                }
                CartWithErrorsResponse(
                    errorList = removedItems,
                    cart = it
                )
            } ?: run{
                // The logged throwable is not returned; the result carries the cart call's errKey
                // and exception instead.
                val errorException = Throwable("Error - Entity is null")
                Logger2.error(errorException)
                return SpidResult(errKey = cart.errKey, exception = cart.exception)
            }

            return SpidResult(
                entity = sessionResponse
            )

        }else{
            val errorException = Throwable("Error - Order is null")
            Logger2.error(errorException)
            return SpidResult(exception = errorException)
        }
    }
}
