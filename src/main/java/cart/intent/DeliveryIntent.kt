/*
 * Closed set of delivery requests; only GetDeliveryWindowsIntent carries data, namely an order
 * form id and cart items.
 */
package cart.intent

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

sealed class DeliveryIntent {

    /**
     * Distinct from CartIntent.GetDeliveryWindowsIntent despite the shared simple name.
     */
    data class GetDeliveryWindowsIntent(
        val orderFormId:String,
        val cartItems:List<CartOrderItemModel>
    ):DeliveryIntent()

    object CancelDeliveryIntent : DeliveryIntent()
    object ResetDeliveryIntent:DeliveryIntent()
    object ClearDeliveryWindowsIntent:DeliveryIntent()
    object ConfirmDeliveryIntent:DeliveryIntent()
}
