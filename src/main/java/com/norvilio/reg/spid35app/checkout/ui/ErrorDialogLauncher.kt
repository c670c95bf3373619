package com.norvilio.reg.spid35app.checkout.ui

/**
 * Lanzador de diálogo de error.
 * Pasa titulo, cuerpo, texto de botón y codigo de error a la activity.
 *
 * @property activity Activity checkout para mostrar el dialogo
 */
internal class ErrorDialogLauncher(
    private val activity: CheckoutAppCompatActivity
) : (String, String, String, String) -> Unit {

    override fun invoke(
        title: String,
        body: String,
        btnText: String,
        errorCode: String
    ) {
        // All four parameters are Strings, so the compiler cannot catch a reordering; keep this
        // order.
        activity.showErrorDialog(title, body, btnText, errorCode)
    }
}
