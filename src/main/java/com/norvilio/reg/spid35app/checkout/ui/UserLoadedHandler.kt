package com.norvilio.reg.spid35app.checkout.ui

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * Manejador de usuario cargado.
 * Pasa el modelo de usuario recibido a la activity.
 *
 * @property activity Activity checkout para manejar el resultado
 */
internal class UserLoadedHandler(
    private val activity: CheckoutAppCompatActivity
) : (FullUserModel?) -> Unit {

    override fun invoke(model: FullUserModel?) {
        // A null model is forwarded too, so the activity handles the missing user.
        activity.onUserLoaded(model)
    }
}
