/*
 * Defines the closed set of checkout events as a sealed hierarchy, so a `when` over CheckoutAction
 * can be exhaustive. Singleton objects carry no data, while data classes carry the order form id,
 * payment body, card token or cart items an event needs.
 */
package app.checkout.action

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody

sealed class CheckoutAction {

    object ClearCheckoutAction : CheckoutAction()

    object BackAction : CheckoutAction()

    object RefreshCheckoutAction : CheckoutAction()

    object ReloadCartAction : CheckoutAction()

    data class GetCheckoutAction(val orderFormId: String, val paymentMethod: String?) : CheckoutAction()

    /**
     * The coupon code may be null, but the order form id is always required.
     */
    data class CheckCuponCodeAction(val code: String?, val orderFormId: String) : CheckoutAction()

    data class PayCheckoutAction(val paymentRequestBody: PaymentRequestBody, val cardToken: String) : CheckoutAction()

    object RetryCheckoutAction : CheckoutAction()

    object ResetCheckoutAction : CheckoutAction()

    object CancelCheckoutAction : CheckoutAction()

    object SubmitCheckoutAction : CheckoutAction()

    data class GetSlaAction(val orderFormId: String, val cartItems: List<CartOrderItemModel>) : CheckoutAction()

}
