/*
 * Defines the closed set of cart events as a sealed hierarchy, so a when over CartAction can be
 * checked for exhaustiveness without an else branch. Events with no payload are singleton objects,
 * while events that carry data are data classes compared by their fields, so two dispatches with
 * equal arguments are equal.
 */
package app.cart.action

import app.checkout.cookies.Cookie
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem

/**
 * Set of actions that can happen to the cart.
 */
sealed class CartAction {

    object ClearCartAction : CartAction()

    object ReloadCartAction : CartAction()

    data class SetIsFirstTimeOnCartAction(val isFirsTimeOnCart: Boolean) : CartAction()

    object UpdateCartAction : CartAction()

    object RefreshCartAction : CartAction()

    /**
     * Fetch the delivery windows for the cart items.
     */
    data class GetDeliveryWindowsAction(
        val orderFormId: String,
        val cartItems: List<CartOrderItemModel>
    ) : CartAction()

    object SubmitCartAction : CartAction()

    /**
     * Checks the delivery window status.
     */
    data class CheckDeliveryWindowStatus(val isStoreClosed: Boolean) : CartAction()

    object ClearCartErrorAction : CartAction()

    object OpenCartAction : CartAction()

    object RemoveCartItemAction : CartAction()

    object CloseCartAction : CartAction()

    /**
     * Unlike the other actions that carry a payload, this is a plain class, so two instances
     * holding the same item are not equal and print without their field.
     */
    class UpsellingAction(val upsellingResponseItem: UpsellingResponseItem) : CartAction()

    object DismissUpsellingAction : CartAction()

    /**
     * Delete all the cart messages of the given order form.
     */
    data class DeleteCartMessages(val orderFormId: String) : CartAction()

    /**
     * Holds the three cookie and token strings exactly as given, with no parsing or checking here.
     */
    data class RefreshCookiesAction(
        val accountIdCookies: String,
        val consumerCookies: String,
        val vtexIdRefreshToken: String
    ) : CartAction()

    data class ChangeRefreshedCookies(val newCookies: List<Cookie>) : CartAction()

    data class SendOpenCartVtexEventAction(val products: List<CartOrderItemModel>) : CartAction()

    object ResetCartAction: CartAction()
}
