package com.norvilio.reg.spid35app.checkout.ui

/**
 * Shower de mensaje.
 * Pasa el texto recibido a la activity.
 *
 * @property activity Activity checkout para mostrar mensajes
 */
internal class MessageShower(
    private val activity: CheckoutAppCompatActivity
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The text is passed on unchanged, and the activity decides how to show it.
        activity.showMessage(it)
    }
}
