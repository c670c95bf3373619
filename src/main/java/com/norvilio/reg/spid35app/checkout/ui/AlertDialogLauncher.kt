package com.norvilio.reg.spid35app.checkout.ui

/**
 * Lanzador de diálogo de alerta.
 * Pasa los textos de los botones y sus callbacks a la activity.
 *
 * @property activity Activity checkout para mostrar el dialogo
 */
internal class AlertDialogLauncher(
    private val activity: CheckoutAppCompatActivity
) : (Int, String, String, () -> Unit, () -> Unit, Boolean) -> Unit {

    override fun invoke(
        dialogId: Int,
        positoveBtnText: String,
        negativeBtnText: String,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit,
        cancelable: Boolean
    ) {
        // Arguments go through in the order the function type declares them. Swapping the two
        // Strings or the two callbacks would still compile.
        activity.showAlertDialog(
            dialogId,
            positoveBtnText,
            negativeBtnText,
            positiveCallback,
            negativeCallback,
            cancelable
        )
    }
}
