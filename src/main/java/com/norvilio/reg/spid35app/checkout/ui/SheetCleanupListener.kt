package com.norvilio.reg.spid35app.checkout.ui

import app.dialog.FullScreenDialogOneButton

/**
 * Listener de acción del diálogo.
 * Al recibir la acción, cierra el diálogo y limpia la referencia en la actividad.
 *
 * @property dialog FullScreenDialogOneButton a cerrar
 * @property activity Activity que mantiene la referencia al diálogo
 */
class SheetCleanupListener(
    private val dialog: FullScreenDialogOneButton,
    private val activity: CheckoutAppCompatActivity
) : FullScreenDialogOneButton.ActionListener {

    override fun onAction() {
        dialog.dismiss()
        // This runs after dismissing, so the activity no longer holds a reference to a closed
        // dialog.
        activity.fullScreenDialog = null
    }
}
