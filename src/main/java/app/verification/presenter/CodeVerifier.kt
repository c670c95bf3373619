package app.verification.presenter

import codecallback.CodeListener

/**
 * Interface que define las operaciones de verificación de códigos.
 */
interface CodeVerifier {
    /**
     * Valida y procesa un código de 6 caracteres.
     * @param code Código a validar
     */
    fun submitCode(code: String)
    
    /**
     * Configura el listener que se notificará cuando el código sea validado.
     * @param listener Implementación de CodeListener
     */
    fun setListener(listener: CodeListener)
}
