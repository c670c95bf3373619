package app.verification.presenter

import codecallback.CodeListener
import app.text.CodeValidatorView

/**
 * Implementación que valida el código y notifica al listener configurado.
 *
 * @property view Vista asociada al verificador.
 */
class CodeVerifierImpl(
    private val view: CodeValidatorView
) : CodeVerifier {

    private var listener: CodeListener? = null

    override fun submitCode(code: String) {
        // Input is accepted only at exactly six characters; a six-character string of only spaces
        // is also dropped silently.
        if (code.isBlank() || code.length != 6) {
            // No hacer nada si el código está vacío o no tiene 6 caracteres
            return
        }

        // Nothing is sent until setListener has been called.
        currentListener()?.onCodeComplete(code)
    }

    override fun setListener(listener: CodeListener) {
        // Each call replaces the previous listener; only the latest one is notified.
        this.listener = listener
    }

    fun currentListener(): CodeListener? {
        return listener
    }
}
