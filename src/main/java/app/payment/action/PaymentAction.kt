/*
 * Closed set of payment actions. Data variants carry a card request, a card token or a chosen
 * PaymentMethod, and object variants take no input.
 */
package app.payment.action

import app.delivery.PaymentMethod

sealed class PaymentAction {

    data class GetUrlToAddCardAction(
        val paymentMethod: String,
        val bin: String,
        val shouldSaveCard: Boolean
    ) : PaymentAction()

    object ClearSelectionAction : PaymentAction()

    object ReloadPaymentMethodsAction : PaymentAction()

    object DismissAction : PaymentAction()

    data class DeleteCard(
        val cardToken: String
    ) : PaymentAction()

    data class SaveSelectedPaymentMethodAction(
        val selectedPaymentMethod: PaymentMethod
    ) : PaymentAction()
}
