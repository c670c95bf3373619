package com.norvilio.reg.spid35app.checkout.ui

import androidx.fragment.app.DialogFragment

/**
 * Callback de diálogo que ejecuta una acción.
 * Ejecuta la acción recibida y luego cierra el diálogo.
 *
 * @property callback Acción a ejecutar antes de cerrar
 */
internal class PositiveButtonAction(
    private val callback: () -> Unit
) : (DialogFragment) -> Unit {

    override fun invoke(it: DialogFragment) {
        // The callback runs first, so the dialog is dismissed only if the callback returns without
        // throwing.
        callback()
        it.dismiss()
    }
}
