package com.norvilio.reg.spid35app.checkout.ui

/**
 * Invocador de reintento.
 * Llama al metodo retry de la activity.
 *
 * @property activity Activity checkout para disparar invocacion de reintento
 */
internal class RetryInvoker(
    private val activity: CheckoutAppCompatActivity
) : () -> Unit {

    override fun invoke() {
        // The retry behaviour lives in the activity; this only forwards the call.
        activity.retry()
    }
}
