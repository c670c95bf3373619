/*
 * CPF validation actions: reset, dismiss, or validate a given cpf string.
 */
package screen.action

sealed class ValidateCpfAction {
    object Reset : ValidateCpfAction()
    object Dismiss : ValidateCpfAction()
    data class ValidateCpfInBrazilAction(val cpf: String) : ValidateCpfAction()
}
