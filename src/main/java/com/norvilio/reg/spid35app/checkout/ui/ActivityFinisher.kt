package com.norvilio.reg.spid35app.checkout.ui

/**
 * Cerrador de activity.
 * Ejecuta finish sobre la activity checkout.
 *
 * @property activity Activity checkout a cerrar
 */
internal class ActivityFinisher(
    private val activity: CheckoutAppCompatActivity
) : () -> Unit {

    override fun invoke() {
        // This closes the checkout activity itself, not just a dialog or sheet.
        activity.finish()
    }
}
