/*
 * Sealed set of delivery-window events, a type apart from CartAction, whose
 * GetDeliveryWindowsAction has matching fields, so neither matches the other's when.
 */
package app.cart.action

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

sealed class DeliveryWindowAction {

    object ResetDeliveryWindowsAction : DeliveryWindowAction()

    object RefreshDeliveryWindowsAction : DeliveryWindowAction()

    data class GetDeliveryWindowsAction(
        val orderFormId: String,
        val cartItems: List<CartOrderItemModel>
    ) : DeliveryWindowAction()
}
