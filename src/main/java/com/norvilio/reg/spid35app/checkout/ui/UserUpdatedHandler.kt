package com.norvilio.reg.spid35app.checkout.ui

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * Manejador de usuario actualizado.
 * Pasa el modelo de usuario recibido a la activity.
 *
 * @property activity Activity checkout para manejar el resultado
 */
internal class UserUpdatedHandler(
    private val activity: CheckoutAppCompatActivity
) : (FullUserModel?) -> Unit {

    override fun invoke(model: FullUserModel?) {
        // Null is passed through unchanged, so onUserUpdated must accept a missing user model.
        activity.onUserUpdated(model)
    }
}
