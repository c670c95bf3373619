package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import app.checkout.intent.CheckoutIntent
import app.delivery.PaymentMethod

/**
 * Manejador de selección de método de pago.
 * Actualiza el estado y dispara la acción correspondiente en el ViewModel.
 *
 * @property activity Activity checkout para acceso al ViewModel
 * @property paymentState Estado que almacena el método de pago seleccionado
 */
internal class PaymentSelectionHandler(
    private val activity: CheckoutAppCompatActivity,
    private val paymentState: MutableState<PaymentMethod?>
) : (PaymentMethod?) -> Unit {

    override fun invoke(payment: PaymentMethod?) {
        StateHelpers.write(paymentState, payment)
        // The intent is built from the value read back from the state after the write, not from
        // the parameter.
        val selected = StateHelpers.read(paymentState)
        // A null payment still dispatches GetCheckout, with a null payment type.
        activity.viewModel.onUserIntent(CheckoutIntent.GetCheckout(selected?.paymentType))
    }
}
