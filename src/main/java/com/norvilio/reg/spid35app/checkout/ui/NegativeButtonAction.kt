package com.norvilio.reg.spid35app.checkout.ui

import androidx.fragment.app.DialogFragment

/**
 * Callback de diálogo alternativo.
 * Ejecuta la acción recibida y luego cierra el diálogo.
 *
 * @property callback Acción a ejecutar antes de cerrar
 */
internal class NegativeButtonAction(
    private val callback: () -> Unit
) : (DialogFragment) -> Unit {

    override fun invoke(it: DialogFragment) {
        // This keeps the positive action's order: run the callback, then dismiss.
        callback()
        it.dismiss()
    }
}
