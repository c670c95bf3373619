/*
 * Sealed set of CPF-flow actions; only validation carries data, the raw CPF text.
 */
package address.intents

sealed class CpfUiIntent {
    data class ValidateCpfInBrazilUiIntent(val cpf: String) : CpfUiIntent()
    object Start: CpfUiIntent()
    object Retry: CpfUiIntent()
    object Cancel: CpfUiIntent()
    object Confirm: CpfUiIntent()
    object Clear: CpfUiIntent()
}
