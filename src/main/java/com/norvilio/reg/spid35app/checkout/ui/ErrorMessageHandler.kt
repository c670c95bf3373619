package com.norvilio.reg.spid35app.checkout.ui

/**
 * Manejador de errores de mensaje.
 * Pasa el mensaje recibido a la activity.
 *
 * @property activity Activity checkout para manejar el mensaje
 */
internal class ErrorMessageHandler(
    private val activity: CheckoutAppCompatActivity
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The message is forwarded as is, and the activity decides how to handle it.
        activity.handleError(it)
    }
}
