package com.norvilio.reg.spid35app.checkout.ui

/**
 * Invocador de acción de confirmación.
 * Llama al metodo refreshCheckout de la activity.
 *
 * @property activity Activity checkout para disparar refresco
 */
internal class ConfirmActionInvoker(
    private val activity: CheckoutAppCompatActivity
) : () -> Unit {

    override fun invoke() {
        // Confirming triggers a checkout refresh rather than closing or retrying.
        activity.refreshCheckout()
    }
}
