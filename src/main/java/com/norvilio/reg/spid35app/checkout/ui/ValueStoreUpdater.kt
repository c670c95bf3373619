package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.delivery.PaymentMethod

/**
 * Actualizador de valor de método de pago.
 * Actualiza el estado de la selección de pago.
 *
 * @property paymentState Estado que guarda el método de pago seleccionado
 */
internal class ValueStoreUpdater(
    private val paymentState: MutableState<PaymentMethod?>
) : (PaymentMethod?) -> Unit {

    override fun invoke(payment: PaymentMethod?) {
        // Unlike PaymentSelectionHandler, this only stores the choice and does not dispatch
        // GetCheckout to the ViewModel.
        StateHelpers.write(paymentState, payment)
    }
}
